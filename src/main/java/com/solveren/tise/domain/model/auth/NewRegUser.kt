/*
 * Holds the data for a new registration, namely SMSCodeID, SMSCodeSecret, account details and
 * password, and makes it Parcelable. writeToParcel writes the seven strings in declaration order,
 * and the private NewRegUser(parcel) function behind CREATOR reads them back by position.
 * Reordering or adding a field therefore means changing both sides the same way.
 */
package com.solveren.tise.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

data class NewRegUser (
    val SMSCodeID: String,
    val SMSCodeSecret:String,
    val username: String,
    val email:String,
    val firstName:String,
    val lastName:String,
    val password: String
): Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewRegUser> = object : Parcelable.Creator<NewRegUser> {
            override fun createFromParcel(parcel: Parcel): NewRegUser {
                return NewRegUser(parcel)
            }

            override fun newArray(size: Int): Array<NewRegUser?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(SMSCodeID)
        parcel.writeString(SMSCodeSecret)
        parcel.writeString(username)
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(password)
    }
}

/**
 * Arguments are positional, so each read fills the constructor parameter in the same slot it was
 * written from. Any null string throws from !!.
 */
private fun NewRegUser(parcel: Parcel): NewRegUser =
    NewRegUser(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )
