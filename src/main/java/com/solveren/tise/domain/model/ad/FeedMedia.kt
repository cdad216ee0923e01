/*
 * Pairs an image set with sold-badge and video-icon flags for a feed item. It parcels them as the
 * image set's own data followed by two ints, and the constructor reads them back in that order.
 */
package com.solveren.tise.domain.model.ad

import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.domain.model.common.ImageSet

data class FeedMedia(
    val imageSet: ImageSet,
    val showSoldBadge: Boolean,
    val showVideoIcon: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        imageSet = ImageSet.CREATOR.createFromParcel(parcel),
        showSoldBadge = parcel.readInt() != 0,
        showVideoIcon = parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        imageSet.writeToParcel(dest, flags)
        dest.writeInt(if (showSoldBadge) 1 else 0)
        dest.writeInt(if (showVideoIcon) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FeedMedia> {
        override fun createFromParcel(source: Parcel) = FeedMedia(source)

        override fun newArray(size: Int): Array<FeedMedia?> = arrayOfNulls(size)
    }
}
