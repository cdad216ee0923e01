/*
 * Wraps a username in a response that hand-written Parcelable code sends through an Android
 * Parcel. The outer writeToParcel hands off to the nested User, so the parcel holds one string,
 * and createFromParcel reads that string back through User.CREATOR.
 */
package com.solveren.tise.domain.model.user

import android.os.Parcel
import android.os.Parcelable

data class UpdateUsernameResponse(
    val user: User
) : Parcelable {
    data class User(
        val username: String
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(username)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                // username is non-null, so the !! throws if the parcel holds a null string at this
                // position.
                return User(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No flag or class name is written for user, so createFromParcel must read it directly
        // with User.CREATOR.
        user.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateUsernameResponse> {
        override fun createFromParcel(parcel: Parcel): UpdateUsernameResponse {
            return UpdateUsernameResponse(User.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<UpdateUsernameResponse?> {
            return arrayOfNulls(size)
        }
    }
}
