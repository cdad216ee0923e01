/*
 * Wraps one Preflight so it can go into a Parcel, with its parcel format coming entirely from
 * Preflight's own.
 */
package com.solveren.tise.domain.model.payment

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class PreflightResponse(val result: Preflight) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nothing else is written, so the parcel holds exactly Preflight's layout and reading must
        // go straight to Preflight.
        result.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreflightResponse> {
        override fun createFromParcel(parcel: Parcel): PreflightResponse {
            // parcelableCreator needs Preflight to be Parcelable, and it reads the bytes that
            // writeToParcel above wrote.
            return PreflightResponse(parcelableCreator<Preflight>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<PreflightResponse?> {
            return arrayOfNulls(size)
        }
    }
}
