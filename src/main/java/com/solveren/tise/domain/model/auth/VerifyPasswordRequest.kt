/*
 * Packs a single password string into an Android Parcel and restores it through the CREATOR, so
 * the request can be passed between Android components.
 */
package com.solveren.tise.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

data class VerifyPasswordRequest(val password: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyPasswordRequest> =
            object : Parcelable.Creator<VerifyPasswordRequest> {
                override fun createFromParcel(parcel: Parcel): VerifyPasswordRequest {
                    // The non-null assertion throws if the parcel holds no string at this
                    // position, which keeps password non-nullable.
                    return VerifyPasswordRequest(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<VerifyPasswordRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(password)
    }
}
