/*
 * Holds three lists of size labels (tops, bottoms, shoes) and flattens them into a Parcel as three
 * consecutive string lists. createFromParcel must read them back in the same order that
 * writeToParcel writes them.
 */
package com.solveren.tise.domain.model.onboard

import android.os.Parcel
import android.os.Parcelable

data class Sizes(
    val tops: List<String>,
    val bottoms: List<String>,
    val shoes: List<String>
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // This order defines the layout; swapping two lines here would swap the categories on
        // read.
        out.apply { 
            writeStringList(tops)
            writeStringList(bottoms)
            writeStringList(shoes)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<Sizes> {
        override fun createFromParcel(parcel: Parcel): Sizes {
            return Sizes(
                tops = parcel.createStringArrayList()!!,
                bottoms = parcel.createStringArrayList()!!,
                shoes = parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<out Sizes?> {
            return arrayOfNulls(size)
        }
    }
}
