/*
 * Holds the size and brand toggle states and makes them Parcelable by writing each flag as an int,
 * 1 or 0, in a fixed order.
 */
package com.solveren.tise.search.filters.data

import android.os.Parcel
import android.os.Parcelable

data class FilterState(
    var isSizeToggleChecked: Boolean = false,
    var isBrandToggleChecked: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterState> {
            override fun createFromParcel(parcel: Parcel): FilterState {
                // Reads must match the order in writeToParcel, size then brand; any non-zero int
                // counts as true.
                return FilterState(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<FilterState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isSizeToggleChecked) 1 else 0)
        out.writeInt(if (isBrandToggleChecked) 1 else 0)
    }
}
