/*
 * Wraps an optional message as a parcelable BaseApiError; the message is the only field written
 * and read, so a null message comes back as null.
 */
package com.solveren.tise.domain.model.common.error

import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.commons.notNullOrEmpty

data class ContentResolverError(
        val msg: String?
): Parcelable, BaseApiError {

    /**
     * Gives null instead of msg when notNullOrEmpty rejects it.
     */
    override val errorMessage: String?
        get() = if (msg.notNullOrEmpty()) msg else null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msg)
    }

    class Creator : Parcelable.Creator<ContentResolverError> {
        override fun createFromParcel(parcel: Parcel) = ContentResolverError(parcel)

        override fun newArray(size: Int): Array<ContentResolverError?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentResolverError> = Creator()
    }

    /**
     * Reads back the single string written by writeToParcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()
    )
}
