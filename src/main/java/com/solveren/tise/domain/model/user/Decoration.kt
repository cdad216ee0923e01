package com.solveren.tise.domain.model.user

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * A badge drawn over a user's avatar: its image, where on the avatar it sits (for example
 * "top_end" or "bottom_end"), and an optional link opened when it is tapped.
 */
data class Decoration(
    val image: Uri?,
    val position: String?,
    val universalLink: Uri?,
) : Parcelable {

    /**
     * Writes image, position and universalLink in that order; each may be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(image, flags)
        parcel.writeString(position)
        parcel.writeParcelable(universalLink, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Decoration> {
        override fun createFromParcel(parcel: Parcel): Decoration = Decoration(
            parcel.readParcelable(Uri::class.java.classLoader),
            parcel.readString(),
            parcel.readParcelable(Uri::class.java.classLoader),
        )

        override fun newArray(size: Int): Array<Decoration?> = arrayOfNulls(size)
    }
}
