package com.solveren.tise.domain.model.miscellaneous

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * A wrapper around an image selected from the gallery.
 * @property dataUri the URI of the image, if you need to copy image data from the camera roll.
 * @property isSelected True if the presentation layer should render the image as selected.
 */
data class CameraRollImage(val dataUri: Uri?, var isSelected: Boolean = false) : Parcelable {

    /**
     * Write order must match the read order in createFromParcel: URI first, then the selection
     * flag as an int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(dataUri, flags)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CameraRollImage> {
        override fun createFromParcel(parcel: Parcel): CameraRollImage {
            // Arguments are evaluated left to right, so the URI is read before the flag. Any
            // non-zero int reads back as selected.
            return CameraRollImage(parcel.readParcelable(CameraRollImage::class.java.classLoader),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CameraRollImage?> {
            return arrayOfNulls(size)
        }
    }

}
