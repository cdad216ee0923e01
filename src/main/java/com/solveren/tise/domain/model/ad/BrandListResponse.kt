/*
 * Wraps a list of brands with cacheUpdatedAt, which defaults to the time the object is built. The
 * parcel holds the brand count, then each brand, then the timestamp, and createFromParcel reads
 * them back in that order.
 */
package com.solveren.tise.domain.model.ad

import android.os.Parcel
import android.os.Parcelable

data class BrandListResponse(val brands: ArrayList<Brand>,
                             var cacheUpdatedAt: Long = System.currentTimeMillis()) : Parcelable{
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BrandListResponse> = Creator()
    }

    class Creator : Parcelable.Creator<BrandListResponse> {
        override fun createFromParcel(parcel: Parcel): BrandListResponse {
            // The count tells the reader how many brand records to decode before the timestamp.
            val size = parcel.readInt()
            val list = ArrayList<Brand>(size)
            for (i in 0 until size) {
                list.add(Brand.CREATOR.createFromParcel(parcel))
            }
            // The stored timestamp is passed in, so restoring keeps the original time instead of
            // the current one.
            return BrandListResponse(list, parcel.readLong())
        }
        override fun newArray(size: Int): Array<BrandListResponse?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(brands.size)
        for (i in brands)
            i.writeToParcel(parcel, flags)
        parcel.writeLong(cacheUpdatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

}
