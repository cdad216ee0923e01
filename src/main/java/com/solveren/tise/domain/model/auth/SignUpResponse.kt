/*
 * Holds the prompt field names and an optional user from a sign-up as a Parcelable, writing the
 * string list first and then a presence flag followed by the user's data.
 */
package com.solveren.tise.domain.model.auth

import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.domain.model.user.profile.MeUser

data class SignUpResponse(
    val promptFields: List<String>,
    val user: MeUser?
) : Parcelable {
    constructor(source: Parcel) : this(
        source.createStringArrayList()!!,
        if (source.readInt() == 0) null else MeUser.CREATOR.createFromParcel(source)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeStringList(promptFields)
        if (user == null) {
            writeInt(0)
        } else {
            writeInt(1)
            user.writeToParcel(this, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        const val PROMPT_FIELD_GENDER = "gender"
        const val PROMPT_FIELD_PROFILE_PIC = "profile_picture"
        @JvmField val CREATOR: Parcelable.Creator<SignUpResponse> = object : Parcelable.Creator<SignUpResponse> {
            override fun createFromParcel(source: Parcel): SignUpResponse = SignUpResponse(source)
            override fun newArray(size: Int): Array<SignUpResponse?> = arrayOfNulls(size)
        }
    }
}
