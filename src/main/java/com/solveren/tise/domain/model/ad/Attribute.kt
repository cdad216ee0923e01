/*
 * Models a named attribute whose rows mix headers, size tables and selectable values, and parcels
 * it with each row tagged by its own class. Selection lives in the mutable selected flag of Value
 * rows. setSelected clears every selected value, then marks every value that shares the tapped
 * row's id, and returns the changed indexes so the caller can refresh them. selectedValue reads
 * back the first flagged row. Headers and size tables always report unselected. Each parcel read
 * mirrors its write field by field, so writeToParcel and each CREATOR must change together.
 */
package com.solveren.tise.domain.model.ad

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class Attribute(val name: String, val values: ArrayList<BaseAttributeRow>, val rootPage: Boolean):
    Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Attribute> {
            override fun createFromParcel(parcel: Parcel) = Attribute(
                name = parcel.readString()!!,
                values = ArrayList<BaseAttributeRow>()
                    .apply {
                        // Reads the row count that writeToParcel wrote first, then that many rows;
                        // the class name stored with each row picks the CREATOR that rebuilds it.
                        repeat(parcel.readInt()) {
                            add(parcel.readParcelable(Attribute::class.java.classLoader))
                        }
                    },
                rootPage = parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<Attribute>(size)
        }
    }

    /**
     * Clears the current selection, selects every value sharing the id of the value at
     * [position] and returns the indexes of all rows that changed.
     */
    fun setSelected(position: Int): HashSet<Int> {
        return HashSet<Int>().apply {
            // Clearing runs before selecting, so picking the row that is already selected leaves
            // it selected, and the set keeps its index once. For example, with index 1 selected
            // and index 3 tapped on a different id, the result is {1, 3}.
            unselectOldPositions(this)
            selectNewPositions(position, this)
        }
    }

    private fun selectNewPositions(
        pos: Int,
        changedIndexes: HashSet<Int>
    ) {
        // A header or size table at pos gives null, so the call only clears the old selection; a
        // pos outside values throws.
        val selectedValue = values[pos] as? Value
        if (selectedValue != null) {
            values.forEachIndexed { index, row ->
                if (row is Value && row.id == selectedValue.id) {
                    row.selected = true
                    changedIndexes.add(index)
                }
            }
        }
    }

    private fun unselectOldPositions(
        changedIndexes: HashSet<Int>
    ) {
        values.forEachIndexed { index, row ->
            if (row is Value && row.isSelected()) {
                row.selected = false
                changedIndexes.add(index)
            }
        }
    }

    fun selectedValue(): Value? {
        values.forEach {
            if (it.isSelected()) {
                // The return leaves selectedValue itself from inside the inline forEach; a
                // selected row that is not a Value yields null rather than continuing the search.
                return it as? Value
            }
        }
        return null
    }

    override fun describeContents() = 0

    /**
     * Writes the name, the row count, each row and then rootPage as 1 or 0, in the exact order the
     * CREATOR reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(values.size)
        values.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeInt(if (rootPage) 1 else 0)
    }

    interface BaseAttributeRow : Parcelable {
        fun isSelected(): Boolean
    }

    /**
     * selected is mutable so Attribute can toggle it in place; several rows may share one id and
     * are then selected together.
     */
    data class Value(var selected: Boolean = false, val id: String, val title: String, val icon: Uri?): BaseAttributeRow {
        override fun isSelected(): Boolean {
            return selected
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (selected) 1 else 0)
            parcel.writeString(id)
            parcel.writeString(title)
            // A null icon is written as a null marker and is read back as null.
            parcel.writeParcelable(icon, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Value> {
                override fun createFromParcel(parcel: Parcel) = Value(
                    selected = parcel.readInt() != 0,
                    id = parcel.readString()!!,
                    title = parcel.readString()!!,
                    icon = parcel.readParcelable(Value::class.java.classLoader)
                )

                override fun newArray(size: Int) = arrayOfNulls<Value>(size)
            }
        }
    }

    data class SizeTable(val imageUrl: String): BaseAttributeRow {
        override fun isSelected(): Boolean {
            return false
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(imageUrl)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SizeTable> {
                override fun createFromParcel(parcel: Parcel) = SizeTable(
                    imageUrl = parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<SizeTable>(size)
            }
        }
    }

    /**
     * Never selectable; title is required and subTitle is optional.
     */
    data class Header(var title: Int, var subTitle: Int? = null): BaseAttributeRow {
        override fun isSelected(): Boolean {
            return false
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(title)
            // A null subtitle is written as 0; otherwise a 1 marker followed by the value
            parcel.writeInt(subTitle?.let {
                parcel.writeInt(1)
                it
            } ?: 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Header> {
                // Reads the title, then the 0/1 flag, and reads the subtitle only when the flag is
                // nonzero, mirroring writeToParcel.
                override fun createFromParcel(parcel: Parcel) = Header(
                    title = parcel.readInt(),
                    subTitle = if (parcel.readInt() != 0) parcel.readInt() else null
                )

                override fun newArray(size: Int) = arrayOfNulls<Header>(size)
            }
        }
    }
}
