/*
 * Carries the arguments for a media viewer: a list of ImageSet items, an optional selected index
 * and an optional video playback position. bundle() stores the list and adds the index and
 * position only when they are non-null. The parcel form writes the list as a count followed by
 * each item. It then writes the two optional values, each as a presence int and the value, and
 * Creator reverses that order exactly.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.domain.model.common.ImageSet

class DestinationMediaView(
    private val imageSets: ArrayList<ImageSet>,
    private val extraSelectedIndex: Int? = null,
    private val extraVideoPlaybackPosition: Long? = null
) : IDestination {

    companion object {
        const val EXTRA_IMAGE_SETS = "_image_sets"
        const val EXTRA_SELECTED_INDEX = "_selection"
        const val EXTRA_VIDEO_PLAYBACK_POSITION = "_video_playback_position"

        @JvmField
        val CREATOR: Parcelable.Creator<DestinationMediaView> = Creator()
    }

    override fun bundle(): Bundle {
        return Bundle().apply {
            // putParcelableArrayList takes an ArrayList, which matches the constructor's ArrayList
            // parameter type.
            putParcelableArrayList(EXTRA_IMAGE_SETS, imageSets)
            extraSelectedIndex?.let { putInt(EXTRA_SELECTED_INDEX, it) }
            extraVideoPlaybackPosition?.let { putLong(EXTRA_VIDEO_PLAYBACK_POSITION, it) }
        }
    }

    override fun validate(): Boolean {
        return true
    }

    override fun isPresentableInStack(): Boolean {
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so the reader knows how many readParcelable calls to make; an
        // empty list writes just 0.
        parcel.writeInt(imageSets.size)
        imageSets.forEach {
            parcel.writeParcelable(it, flags)
        }

        // Example: index 2 with no playback position writes the ints 1,2,0 after the items.
        if (extraSelectedIndex != null) {
            parcel.writeInt(1)
            parcel.writeInt(extraSelectedIndex)
        } else {
            parcel.writeInt(0)
        }

        if (extraVideoPlaybackPosition != null) {
            parcel.writeInt(1)
            parcel.writeLong(extraVideoPlaybackPosition)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<DestinationMediaView> {
        /**
         * UNCHECKED_CAST covers the cast from ArrayList<ImageSet?> to ArrayList<ImageSet> below.
         * DEPRECATION covers the readParcelable overload that takes only a class loader.
         */
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DestinationMediaView {
            // Entries are taken as read, null ones included
            val imageSets: ArrayList<ImageSet?> = arrayListOf()
            // repeat runs as many times as the count written by writeToParcel, so reading stays
            // aligned with the optional fields that follow.
            repeat(parcel.readInt()) {
                imageSets.add(parcel.readParcelable(DestinationMediaView::class.java.classLoader))
            }

            return DestinationMediaView(
                imageSets = imageSets as ArrayList<ImageSet>,
                extraSelectedIndex = if (parcel.readInt() != 0) parcel.readInt() else null,
                extraVideoPlaybackPosition = if (parcel.readInt() != 0) parcel.readLong() else null
            )
        }

        override fun newArray(size: Int): Array<DestinationMediaView?> {
            return arrayOfNulls(size)
        }
    }
}
