/*
 * Bundles the fields of a sign-up request into a Parcelable; username and token are required, the
 * other fields are nullable, and the last four default to null. All ten values are written as
 * strings in declaration order and read back in that same order.
 */
package com.solveren.tise.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

data class SignUpRequest(
    val username: String,
    val token: String,
    val email: String?,
    val password: String?,
    val firstName: String?,
    val lastName: String?,
    val gender: String? = null,
    val profilePicture: String? = null,
    val inviter: String? = null,
    val autoLogin: String? = null
) : Parcelable {
    /**
     * Only the first two reads are asserted non-null, matching the two non-nullable properties;
     * adding or reordering a property needs the same change here and in writeToParcel, or every
     * later field is read into the wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(username)
        dest.writeString(token)
        dest.writeString(email)
        dest.writeString(password)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(gender)
        dest.writeString(profilePicture)
        dest.writeString(inviter)
        dest.writeString(autoLogin)
    }
    override fun describeContents(): Int = 0
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignUpRequest> = object : Parcelable.Creator<SignUpRequest> {
            override fun createFromParcel(source: Parcel): SignUpRequest = SignUpRequest(source)
            override fun newArray(size: Int): Array<SignUpRequest?> = arrayOfNulls(size)
        }
    }
}
