/*
 * Wraps one Sizes value for Parcel transport; nothing is written besides the Sizes fields, so its
 * parcel layout is exactly that of Sizes.
 */
package com.solveren.tise.domain.model.onboard

import android.os.Parcel
import android.os.Parcelable

data class SizeResponse(
    val result: Sizes
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        result.writeToParcel(out, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SizeResponse> {
        /**
         * No header precedes the fields, so Sizes reads from the current position.
         */
        override fun createFromParcel(parcel: Parcel): SizeResponse {
            return SizeResponse(
                result = Sizes.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SizeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
