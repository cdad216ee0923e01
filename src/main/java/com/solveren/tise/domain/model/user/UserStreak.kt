/*
 * Holds a streak count with optional display text and makes it Parcelable, writing and reading
 * both fields in the same order.
 */
package com.solveren.tise.domain.model.user

import android.os.Parcel
import android.os.Parcelable

data class UserStreak(
    val streak: Number,
    val text: String?
):  Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as a serialized object, so the read side gets back the same boxed Number
        // subclass, such as an Integer or a Double.
        parcel.writeSerializable(streak as java.io.Serializable)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserStreak> {
        override fun createFromParcel(parcel: Parcel): UserStreak {
            return UserStreak(parcel.readSerializable() as Number, parcel.readString())
        }

        override fun newArray(size: Int): Array<UserStreak?> {
            return arrayOfNulls(size)
        }
    }
}
