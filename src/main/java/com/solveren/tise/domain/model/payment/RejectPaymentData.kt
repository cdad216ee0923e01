/*
 * A reason and an optional comment for a rejected payment, carried through a Parcel by hand.
 */
package com.solveren.tise.domain.model.payment

import android.os.Parcel
import android.os.Parcelable

data class RejectPaymentData(
    val reason: String,
    val comment: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing reason before comment must match the order in which createFromParcel reads them.
        parcel.writeString(reason)
        parcel.writeString(comment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RejectPaymentData> {
        override fun createFromParcel(parcel: Parcel): RejectPaymentData {
            return RejectPaymentData(
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RejectPaymentData?> {
            return arrayOfNulls(size)
        }
    }
}
