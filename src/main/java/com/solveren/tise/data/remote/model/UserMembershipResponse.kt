/*
 * Carries either a UserMembership or an Error from a response whose JSON keys Gson maps by name,
 * and can travel in a Parcel. The parcel holds the membership as a parcelable, then an int flag,
 * then the error message only when the flag is 1; createFromParcel reads in that same order.
 * toMembership yields the membership only when no error is present.
 */
package com.solveren.tise.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.solveren.tise.domain.model.membership.UserMembership

data class UserMembershipResponse(
    @SerializedName("membership")
    val membership: UserMembership?,
    @SerializedName("error")
    val error: Error?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(membership, flags)
        // Error is written inline rather than through writeParcelable, so this flag is the only
        // record of whether its fields follow.
        if (error == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            error.writeToParcel(out, flags)
        }
    }

    data class Error(val message: String?) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(message)
        }

        class Creator : Parcelable.Creator<Error> {

            override fun createFromParcel(parcel: Parcel): Error {
                return Error(parcel.readString())
            }

            override fun newArray(size: Int): Array<Error?> = arrayOfNulls(size)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Error> = Creator()
        }
    }

    class Creator : Parcelable.Creator<UserMembershipResponse> {

        override fun createFromParcel(parcel: Parcel): UserMembershipResponse {
            return UserMembershipResponse(
                parcel.readParcelable<UserMembership>(UserMembershipResponse::class.java.classLoader),
                // a leading 0 marks a missing error
                if (parcel.readInt() == 0) null else Error.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<UserMembershipResponse?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserMembershipResponse> = Creator()
    }
}

/**
 * Any non-null error wins, even one with a null message: Error(null) still makes this return null.
 */
fun UserMembershipResponse.toMembership(): UserMembership? {
    return when (this.error) {
        null -> this.membership
        else -> null
    }
}
