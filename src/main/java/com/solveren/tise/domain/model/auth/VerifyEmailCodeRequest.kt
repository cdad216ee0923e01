/*
 * Holds an id and secret pair for verifying an email code and makes it parcelable. writeToParcel
 * and the CREATOR must keep the id-then-secret order, because the values are read back by
 * position, not by name.
 */
package com.solveren.tise.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

data class VerifyEmailCodeRequest(val id: String, val secret: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyEmailCodeRequest> =
            object : Parcelable.Creator<VerifyEmailCodeRequest> {
                override fun createFromParcel(parcel: Parcel): VerifyEmailCodeRequest {
                    // Both strings are asserted non-null, so a parcel missing either value throws
                    // instead of building a request.
                    return VerifyEmailCodeRequest(
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<VerifyEmailCodeRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(secret)
    }
}
