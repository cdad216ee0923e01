/*
 * Models a response with an optional next action and an optional sign-up block, and makes the
 * whole nested structure Parcelable by hand; Gson maps the JSON keys next_action and signup onto
 * the two fields. Each level writes its fields in a fixed order, and a private factory function
 * reached through its CREATOR reads them back in that same order, so writer and reader must change
 * together. FbAuthResponse writes nextAction and then a 0/1 flag before the optional AuthSignUp.
 * AuthSignUp writes a count, then each RequiredField, then token, and RequiredField writes field
 * then message.
 */
package com.solveren.tise.domain.model.auth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FbAuthResponse(
    @SerializedName("next_action")
    val nextAction: String?,
    @SerializedName("signup")
    val signUp: AuthSignUp?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FbAuthResponse> = object : Parcelable.Creator<FbAuthResponse> {
            override fun createFromParcel(parcel: Parcel): FbAuthResponse {
                return FbAuthResponse(parcel)
            }

            override fun newArray(size: Int): Array<FbAuthResponse?> {
                return arrayOfNulls(size)
            }
        }
    }


    data class AuthSignUp(
        val fieldsNeeded: List<RequiredField>,
        val token: String
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The count prefix tells the reader how many RequiredField entries follow. For
            // example, two fields are written as 2, field, message, field, message, and then
            // token.
            parcel.writeInt(fieldsNeeded.size)
            fieldsNeeded.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeString(token)
        }

        data class RequiredField(
            val field: String,
            val message: String
        ) : Parcelable {
            companion object {
                const val FIRST_NAME = "firstName"
                const val LAST_NAME = "lastName"
                const val EMAIL = "email"
                const val USERNAME = "username"
                const val PASSWORD = "password"

                /**
                 * Returns one entry per name constant, each with an empty message, in the order
                 * username, password, email, first name, last name.
                 */
                fun getAll() = listOf(
                    RequiredField(USERNAME, ""),
                    RequiredField(PASSWORD, ""),
                    RequiredField(EMAIL, ""),
                    RequiredField(FIRST_NAME, ""),
                    RequiredField(LAST_NAME, "")
                )

                @JvmField
                val CREATOR: Parcelable.Creator<RequiredField> = object : Parcelable.Creator<RequiredField> {
                    override fun createFromParcel(parcel: Parcel): RequiredField {
                        return RequiredField(parcel)
                    }

                    override fun newArray(size: Int): Array<RequiredField?> {
                        return arrayOfNulls(size)
                    }
                }

                /**
                 * Reads field then message, mirroring writeToParcel, and a null string throws from
                 * !!.
                 */
                private fun RequiredField(parcel: Parcel): RequiredField = RequiredField(parcel.readString()!!, parcel.readString()!!)
            }

            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(field)
                parcel.writeString(message)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AuthSignUp> = object : Parcelable.Creator<AuthSignUp> {
                override fun createFromParcel(parcel: Parcel): AuthSignUp {
                    return AuthSignUp(parcel)
                }

                override fun newArray(size: Int): Array<AuthSignUp?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Reads the count, calls RequiredField.CREATOR that many times, then reads token. A
             * count of 0 gives an empty list, and a null token throws from !!.
             */
            private fun AuthSignUp(parcel: Parcel): AuthSignUp {
                val size = parcel.readInt()
                return AuthSignUp(
                    fieldsNeeded = ArrayList<RequiredField>(size).apply {
                        for (i in 0 until size) {
                            add(RequiredField.CREATOR.createFromParcel(parcel))
                        }
                    },
                    token = parcel.readString()!!
                )
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nextAction)
        // The presence flag is 0 when there is no sign-up block, or 1 followed by that block's
        // fields, matching the check in FbAuthResponse(parcel).
        if (signUp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            signUp.writeToParcel(parcel, flags)
        }
    }
}

/**
 * nextAction may come back as null. Any flag other than 0 is treated as a sign-up block being
 * present.
 */
private fun FbAuthResponse(parcel: Parcel): FbAuthResponse = FbAuthResponse(
    nextAction = parcel.readString(),
    signUp = if (parcel.readInt() == 0) null else FbAuthResponse.AuthSignUp.CREATOR.createFromParcel(parcel)
)
