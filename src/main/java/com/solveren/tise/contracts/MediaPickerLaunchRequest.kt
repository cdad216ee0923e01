/*
 * Parcelable request for a media picker holding the media kind, an index and whether several items
 * may be chosen. The defaults are one image at index 0.
 */
package com.solveren.tise.contracts

import android.os.Parcel
import android.os.Parcelable

data class MediaPickerLaunchRequest(
    val mediaType: Int = MediaType.IMAGE,
    val mediaIndex: Int = 0,
    val allowMultiple: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // mediaType is written as a raw Int, so any value survives the round trip, not only the
        // MediaType constants.
        dest.writeInt(mediaType)
        dest.writeInt(mediaIndex)
        dest.writeInt(if (allowMultiple) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MediaPickerLaunchRequest> {
        override fun createFromParcel(source: Parcel): MediaPickerLaunchRequest {
            // Reads in write order: type, index, then the flag, with nonzero read as true.
            return MediaPickerLaunchRequest(
                source.readInt(),
                source.readInt(),
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MediaPickerLaunchRequest?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Int codes for mediaType; IMAGE is the constructor default.
     */
    object MediaType {
        const val IMAGE: Int = 0
        const val VIDEO: Int = 1
    }
}
