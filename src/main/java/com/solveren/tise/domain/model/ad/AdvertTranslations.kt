/*
 * Holds an optional translated title, caption and spec1, and parcels them as three nullable
 * strings. writeToParcel and the CREATOR must keep the same field order, because a parcel carries
 * no field names and a mismatch would swap the values.
 */
package com.solveren.tise.domain.model.ad

import android.os.Parcel
import android.os.Parcelable

data class AdvertTranslations(
    val title: String?,
    val caption: String?,
    val spec1: String?,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdvertTranslations> {
            override fun createFromParcel(parcel: Parcel) = AdvertTranslations(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<AdvertTranslations>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(caption)
        parcel.writeString(spec1)
    }
}
