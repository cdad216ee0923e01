/*
 * Carries an API error made of an optional code and a description, exposes the description as the
 * shared errorMessage, and parcels itself by hand. ApiError writes nothing of its own and
 * delegates to Error, which writes code then description; both Parcel constructors read in that
 * order, so writer and readers must change together.
 */
package com.solveren.tise.domain.model.common.error

import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.commons.notNullOrEmpty

data class ApiError(val error: Error): Parcelable, BaseApiError {

    override val errorMessage: String?
        get() = if (error?.description.notNullOrEmpty()) error?.description else null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val error = error
        error.writeToParcel(parcel, flags)
    }

    data class Error(
        val code: String?,
        val description: String
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val code = code
            parcel.writeString(code)

            val description = description
            parcel.writeString(description)
        }

        class Creator : Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel) = Error(parcel)

            override fun newArray(size: Int): Array<Error?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Error> = Creator()
        }

        /**
         * A null description in the parcel throws at the !! instead of producing an Error.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiError> = Creator()
        /**
         * The one-argument form leaves the code null.
         */
        fun create(message: String): ApiError {
            return ApiError(Error(null, message))
        }

        fun create(code: String, message: String): ApiError {
            return ApiError(Error(code, message))
        }
    }

    constructor(parcel: Parcel) : this(
        Error(parcel)
    )

    class Creator : Parcelable.Creator<ApiError> {
        override fun createFromParcel(parcel: Parcel) = ApiError(parcel)

        override fun newArray(size: Int): Array<ApiError?> = arrayOfNulls(size)
    }
}
