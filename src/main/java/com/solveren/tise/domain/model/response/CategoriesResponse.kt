/*
 * Wraps a nullable list of categories and parcels it as a presence flag, a count, then each
 * category written in turn. createFromParcel reads back the same sequence, so writer and reader
 * must stay in step, and Category's own parcel format must match its CREATOR.
 */
package com.solveren.tise.domain.model.response

import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.domain.model.ad.Category

data class CategoriesResponse(
    val results: List<Category>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only the flag 0; an empty list writes 1 then size 0, so null and
        // empty stay distinct after a round trip.
        if (results == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(results.size)
            for (category in results) {
                category.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CategoriesResponse> {
        override fun createFromParcel(parcel: Parcel): CategoriesResponse {
            val hasResults = parcel.readInt() != 0
            // With flag 1 and size 3, exactly three categories are read from the stream.
            val results = if (hasResults) {
                val size = parcel.readInt()
                ArrayList<Category>(size).apply {
                    for (i in 0 until size) {
                        add(Category.CREATOR.createFromParcel(parcel))
                    }
                }
            } else {
                null
            }
            return CategoriesResponse(results)
        }

        override fun newArray(size: Int): Array<CategoriesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
