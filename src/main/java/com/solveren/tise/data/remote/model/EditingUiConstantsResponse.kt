/*
 * Parcelable wrapper around one EditingUiConstants, which writeToParcel stores as a nested
 * parcelable and the Creator reads back in the same form.
 */
package com.solveren.tise.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.domain.model.ad.EditingUiConstants

data class EditingUiConstantsResponse(val result: EditingUiConstants) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(result, flags)
    }

    class Creator : Parcelable.Creator<EditingUiConstantsResponse> {

        override fun createFromParcel(parcel: Parcel): EditingUiConstantsResponse {
            // Since result is non-nullable, data written by writeToParcel reads back non-null; any
            // other parcel yielding null makes the assertion throw here.
            return EditingUiConstantsResponse(
                parcel.readParcelable<EditingUiConstants>(EditingUiConstantsResponse::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<EditingUiConstantsResponse?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EditingUiConstantsResponse> = Creator()
    }
}
