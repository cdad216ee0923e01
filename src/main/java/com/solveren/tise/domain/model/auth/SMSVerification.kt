/*
 * Packs an SMS code id and secret into a Parcelable, written and read back as two strings with the
 * id before the secret.
 */
package com.solveren.tise.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

data class SMSVerification(
    val SMSCodeID: String,
    val SMSCodeSecret: String ) : Parcelable {
    constructor(src: Parcel) : this(src.readString()!!, src.readString()!!)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(SMSCodeID)
        dest.writeString(SMSCodeSecret)
    }
    override fun describeContents(): Int = 0
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SMSVerification> = object : Parcelable.Creator<SMSVerification> {
            override fun createFromParcel(source: Parcel): SMSVerification = SMSVerification(source)
            override fun newArray(size: Int): Array<SMSVerification?> = arrayOfNulls(size)
        }
    }
}
