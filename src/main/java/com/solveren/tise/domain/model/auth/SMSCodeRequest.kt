/*
 * Carries a phone country code and number as a Parcelable, writing and reading both strings in the
 * same fixed order so the pair round-trips through a Parcel.
 */
package com.solveren.tise.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

data class SMSCodeRequest(
    val phoneCountryCode: String,
    val phoneNumber: String ) : Parcelable {
    /**
     * Swapping these two reads would silently exchange country code and number, since both are
     * plain strings and nothing in the Parcel tells them apart.
     */
    constructor(src: Parcel): this(src.readString()!!, src.readString()!!)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(phoneCountryCode)
        dest.writeString(phoneNumber)
    }
    override fun describeContents(): Int = 0
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SMSCodeRequest> = object : Parcelable.Creator<SMSCodeRequest> {
            override fun createFromParcel(source: Parcel): SMSCodeRequest = SMSCodeRequest(source)
            override fun newArray(size: Int): Array<SMSCodeRequest?> = arrayOfNulls(size)
        }
    }
}
