/*
 * Holds an id and email pair and makes it Parcelable by hand. writeToParcel writes id then email,
 * and the file-level EmailCodeResponse(parcel) function, reached through CREATOR, reads them back
 * in that same order.
 */
package com.solveren.tise.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

data class EmailCodeResponse (
    val id:String,
    val email: String
):Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailCodeResponse> = object : Parcelable.Creator<EmailCodeResponse> {
            override fun createFromParcel(parcel: Parcel): EmailCodeResponse {
                return EmailCodeResponse(parcel)
            }

            override fun newArray(size: Int): Array<EmailCodeResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(email)
    }
}

/**
 * Both strings must be present in the parcel, because a null read makes !! throw
 * NullPointerException.
 */
private fun EmailCodeResponse(parcel: Parcel): EmailCodeResponse = EmailCodeResponse(parcel.readString()!!, parcel.readString()!!)
