/*
 * Describes the sort choice for a search: the available options and the identifier of the selected
 * one. It is parcelled as a counted option list followed by the selected string, and
 * createFromParcel reads them back in that order.
 */
package com.solveren.tise.domain.model.search.filters

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Sort(
    val options: List<SearchFilterOption>,
    val selected: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // With three options, the reader pre-sizes its list to 3 and calls the option creator
        // three times before reading selected.
        parcel.writeInt(options.size)
        options.forEach { option -> option.writeToParcel(parcel, flags) }
        parcel.writeString(selected)
    }

    companion object CREATOR : Parcelable.Creator<Sort> {
        override fun createFromParcel(parcel: Parcel): Sort {
            val optionCount = parcel.readInt()
            val options = ArrayList<SearchFilterOption>(optionCount)
            (0 until optionCount).forEach { options.add(parcelableCreator<SearchFilterOption>().createFromParcel(parcel)) }

            // selected is non-null, so a null string in the parcel makes the !! throw a
            // NullPointerException instead of building a Sort.
            return Sort(
                options,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Sort?> {
            return arrayOfNulls(size)
        }
    }
}
