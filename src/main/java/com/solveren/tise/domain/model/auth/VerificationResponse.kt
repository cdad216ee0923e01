/*
 * Wraps a single loginRequired flag so it can travel in an Android Parcel. The Boolean is encoded
 * as one Int, which writeToParcel and the CREATOR both agree on.
 */
package com.solveren.tise.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

data class VerificationResponse(
    val loginRequired: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerificationResponse> =
            object : Parcelable.Creator<VerificationResponse> {
                override fun createFromParcel(parcel: Parcel): VerificationResponse {
                    // Any nonzero int decodes as true, which matches the 1/0 written by
                    // writeToParcel. For example, 1 gives true and 0 gives false.
                    return VerificationResponse(loginRequired = parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<VerificationResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (loginRequired) 1 else 0)
    }
}
