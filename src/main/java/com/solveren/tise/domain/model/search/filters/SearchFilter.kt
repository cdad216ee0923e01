/*
 * Describes one search filter with its options and current selection, and passes it between
 * Android components as a Parcelable with a hand-written layout. The CREATOR reads fields in
 * exactly the order writeToParcel writes them. It reads an int flag before the nullable options
 * and maxSelections, and uses SearchFilterOption's own reader and writer for each option. Identity
 * is the id alone, so two filters with different selections compare equal. clone copies the
 * selected list, so edits to the copy's list leave the original alone, while options and icon stay
 * shared.
 */
package com.solveren.tise.domain.model.search.filters

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringDef
import com.solveren.tise.domain.model.common.Icon
import kotlinx.parcelize.parcelableCreator

data class SearchFilter(
    val id: String,
    val label: String,
    val icon: Icon,
    val subheading: String?,
    var selected: List<String>?,
    val options: List<SearchFilterOption>?,
    val type: String?,
    val maxSelections: Int?,
    var usePrefs: Boolean = false
) : Parcelable, com.solveren.tise.commons.Cloneable<SearchFilter> {

    companion object {

        const val TYPE_BRAND = "brand"
        const val TYPE_CATEGORY = "category"
        const val TYPE_CHIP = "chip"
        const val TYPE_COLOR = "color"
        const val TYPE_LIST = "list"
        const val TYPE_RANGE = "range"
        const val TYPE_SIZE = "size"

        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchFilter> {
            override fun createFromParcel(parcel: Parcel): SearchFilter {
                // id and label must have been written non-null; a null comes back from readString
                // and the assertion throws NullPointerException.
                val id = parcel.readString()!!
                val label = parcel.readString()!!
                val icon = parcelableCreator<Icon>().createFromParcel(parcel)
                val subheading = parcel.readString()
                val selected = parcel.createStringArrayList()

                // A 0 flag means options was null; otherwise the count follows, then each option
                // in order.
                val options = if (parcel.readInt() == 0) null else {
                    val optionsSize = parcel.readInt()
                    ArrayList<SearchFilterOption>(optionsSize).also {
                        repeat(optionsSize) { _ ->
                            it.add(SearchFilterOption.CREATOR.createFromParcel(parcel))
                        }
                    }
                }

                val type = parcel.readString()
                // A flag of 1 precedes the value, so a real limit of 0 round-trips distinctly from
                // null.
                val maxSelections = if (parcel.readInt() == 0) null else parcel.readInt()
                // Any nonzero int reads as true.
                val usePrefs = parcel.readInt() != 0

                return SearchFilter(
                    id, label, icon, subheading, selected, options, type, maxSelections, usePrefs
                )
            }

            override fun newArray(size: Int): Array<SearchFilter?> = arrayOfNulls(size)
        }
    }

    val badgeCount: Int
        get() = selected?.size ?: 0

    /**
     * Example: 3 selections gives "3", 12 gives "9+", and an empty or null selection gives null,
     * so no badge text.
     */
    val badgeCountText: CharSequence?
        get() = when (val count = badgeCount) {
            0 -> null
            in 1..9 -> count.toString()
            else -> "9+"
        }

    override fun equals(other: Any?): Boolean = when (other) {
        is SearchFilter -> other.id == id
        else -> false
    }

    override fun hashCode(): Int = id.hashCode()

    override fun clone(): SearchFilter =
        SearchFilter(
            id, label, icon, subheading, selected?.let { ArrayList(it) }, options, type, maxSelections, usePrefs
        )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
        icon.writeToParcel(parcel, flags)
        parcel.writeString(subheading)
        // A null selected list is written as length -1 and read back as null by
        // createStringArrayList.
        parcel.writeStringList(selected)

        options.let { options ->
            if (options == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(options.size)
                options.forEach { option ->
                    option.writeToParcel(parcel, flags)
                }
            }
        }

        parcel.writeString(type)

        maxSelections.let { maxSelections ->
            if (maxSelections == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(maxSelections)
            }
        }

        // false.compareTo(false) is 0 and true.compareTo(false) is 1, which matches the flag read
        // back.
        parcel.writeInt(usePrefs.compareTo(false))
    }

    /**
     * Source-only annotation that limits annotated strings to the TYPE_ constants for lint checks.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
    @StringDef(TYPE_CHIP, TYPE_LIST, TYPE_CATEGORY, TYPE_BRAND, TYPE_SIZE, TYPE_COLOR, TYPE_RANGE)
    annotation class SearchFilterType

}
