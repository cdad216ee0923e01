/*
 * Carries an id and secret as a Parcelable; the Parcel constructor must read the two strings in
 * the order writeToParcel writes them, id first.
 */
package com.solveren.tise.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

data class SMSCodeData(
    val id: String,
    val secret: String ) : Parcelable {
    /**
     * The non-null assertions hold because both properties are non-null, so a null is never
     * written for them.
     */
    constructor(src: Parcel): this(src.readString()!!, src.readString()!!)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(secret)
    }
    override fun describeContents(): Int = 0
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SMSCodeData> = object : Parcelable.Creator<SMSCodeData> {
            override fun createFromParcel(source: Parcel): SMSCodeData = SMSCodeData(source)
            override fun newArray(size: Int): Array<SMSCodeData?> = arrayOfNulls(size)
        }
    }
}
