/*
 * Describes one media bucket by its path, an optional Uri and an item count. It can travel in a
 * Bundle or Intent as a Parcelable.
 */
package com.solveren.tise.domain.model.mediastore

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class MediaStoreBucket(
    val bucketPath: String,
    var uri: Uri?,
    var itemCount: Int = 0
) : Parcelable {
    // Buckets are identified by their path only
    override fun equals(other: Any?): Boolean {
        return other is MediaStoreBucket && bucketPath == other.bucketPath
    }

    override fun hashCode(): Int {
        return bucketPath.hashCode()
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them. A null path string throws
     * here because of the !! operator.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(MediaStoreBucket::class.java.classLoader),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bucketPath)
        // A null uri is written as a null marker and reads back as null.
        parcel.writeParcelable(uri, flags)
        parcel.writeInt(itemCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaStoreBucket> {
        override fun createFromParcel(parcel: Parcel): MediaStoreBucket {
            return MediaStoreBucket(parcel)
        }

        override fun newArray(size: Int): Array<MediaStoreBucket?> {
            return arrayOfNulls(size)
        }
    }

}
