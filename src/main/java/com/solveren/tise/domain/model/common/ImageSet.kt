/*
 * Carries one required original string and optional medium, facebook, small, extra-small and video
 * strings, and sends them through an Android Parcel, where writeToParcel and createFromParcel must
 * keep the same field order.
 */
package com.solveren.tise.domain.model.common

import android.os.Parcel
import android.os.Parcelable

data class ImageSet(
    val original: String,
    val medium: String? = null,
    val facebook: String? = null,
    val small: String? = null,
    val extraSmall: String? = null,
    val video: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(original)
        parcel.writeString(medium)
        parcel.writeString(facebook)
        parcel.writeString(small)
        parcel.writeString(extraSmall)
        parcel.writeString(video)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageSet> {
        override fun createFromParcel(parcel: Parcel): ImageSet {
            // Reads the six strings back in exactly the order writeToParcel wrote them. original
            // cannot be null, so a null read there throws.
            return ImageSet(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ImageSet?> {
            return arrayOfNulls(size)
        }
    }
}
