/*
 * Holds four integer sizes used to lay out a media item, as a Parcelable with a hand-written
 * Creator.
 */
package com.solveren.tise.createedit.model

import android.os.Parcel
import android.os.Parcelable

data class MediaItemUIDimens(val defaultSize: Int, val focusedSize: Int, val notFocusedSize: Int, val topOffset: Int) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes defaultSize, focusedSize, notFocusedSize, topOffset in this order, which
     * createFromParcel reads back positionally into the constructor.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeInt(defaultSize)
        writeInt(focusedSize)
        writeInt(notFocusedSize)
        writeInt(topOffset)
    }

    class Creator : Parcelable.Creator<MediaItemUIDimens> {
        override fun createFromParcel(parcel: Parcel) = MediaItemUIDimens(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<MediaItemUIDimens>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaItemUIDimens> = Creator()
    }
}
