/*
 * Describes a selectable report reason, with its title and comment-input rules, and parcels it as
 * two strings followed by two ints.
 */
package com.solveren.tise.domain.model.report

import android.os.Parcel
import android.os.Parcelable

data class ReportReason(
    val id: String,
    val title: String,
    val showCommentInput: Boolean,
    val minCommentLength: Int
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes; a null id or title makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // The Boolean travels as an int, 1 for true and 0 for false; the reading constructor
        // treats any nonzero value as true.
        parcel.writeInt(if (showCommentInput) 1 else 0)
        parcel.writeInt(minCommentLength)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReportReason> {
            override fun createFromParcel(parcel: Parcel) = ReportReason(parcel)
            override fun newArray(size: Int): Array<ReportReason?> = arrayOfNulls(size)
        }
    }
}
