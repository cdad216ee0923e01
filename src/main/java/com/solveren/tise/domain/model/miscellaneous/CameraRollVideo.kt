package com.solveren.tise.domain.model.miscellaneous

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.TimeUnit

/**
 * A wrapper around a video selected from the gallery.
 * @property duration the length of the video in milliseconds. Use getDurationString for a
 * formatted String.
 * @property dataUri the URI of the video, if you need to copy video data from the camera roll.
 * @property isSelected True if the presentation layer should render the video as selected.
 */
data class CameraRollVideo(
    val duration: String,
    val dataUri: Uri?,
    var isSelected: Boolean = false
) : Parcelable {

    /**
     * Order is duration, URI, then flag, and createFromParcel reads them back in that order.
     * Duration is non-null, so the string written here is never null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(duration)
        parcel.writeParcelable(dataUri, flags)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Formats the millisecond string as hours, minutes and seconds. For example, "3725000" gives
     * "01:02:05". Hours are not wrapped at 24, and a non-numeric duration gives "00:00:00".
     */
    fun getDurationString(): String {
        return try {
            val milliseconds = duration.toLong()
            String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(milliseconds),
                TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS
                        .toHours(milliseconds)
                ),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(milliseconds)
                )
            )
        } catch (e: NumberFormatException) {
            "00:00:00"
        }

    }

    companion object CREATOR : Parcelable.Creator<CameraRollVideo> {
        override fun createFromParcel(parcel: Parcel): CameraRollVideo {
            // The !! relies on writeToParcel always writing a non-null duration.
            return CameraRollVideo(
                parcel.readString()!!, parcel.readParcelable(
                    CameraRollVideo::class.java.classLoader
                ),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CameraRollVideo?> {
            return arrayOfNulls(size)
        }
    }

}
