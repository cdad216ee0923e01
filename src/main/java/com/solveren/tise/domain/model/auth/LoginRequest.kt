/*
 * Holds login and password credentials and makes them Parcelable. writeToParcel writes login then
 * password, and the private LoginRequest(parcel) function behind CREATOR reads them back in that
 * order.
 */
package com.solveren.tise.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

data class LoginRequest(
    val login: String,
    val password: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginRequest> =
            object : Parcelable.Creator<LoginRequest> {
                override fun createFromParcel(parcel: Parcel): LoginRequest {
                    return LoginRequest(parcel)
                }

                override fun newArray(size: Int): Array<LoginRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(login)
        parcel.writeString(password)
    }
}

/**
 * Both strings are required, since a null value makes !! throw NullPointerException.
 */
private fun LoginRequest(parcel: Parcel): LoginRequest =
    LoginRequest(parcel.readString()!!, parcel.readString()!!)
