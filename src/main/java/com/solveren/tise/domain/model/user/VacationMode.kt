/*
 * Carries an optional expiry string and message, and parcels them as two nullable strings that are
 * read back in the order they were written.
 */
package com.solveren.tise.domain.model.user

import android.os.Parcel
import android.os.Parcelable

data class VacationMode(
    val expiresAt: String?,
    val message: String?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(expiresAt)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VacationMode> {
        override fun createFromParcel(parcel: Parcel): VacationMode {
            // Arguments are evaluated left to right, so the first string read becomes expiresAt,
            // matching writeToParcel.
            return VacationMode(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<VacationMode?> {
            return arrayOfNulls(size)
        }
    }
}
