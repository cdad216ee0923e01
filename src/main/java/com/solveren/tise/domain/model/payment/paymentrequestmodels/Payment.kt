/*
 * Base payment request holding an ad id and a currency, parcelled as two strings in that order.
 */
package com.solveren.tise.domain.model.payment.paymentrequestmodels

import android.os.Parcel
import android.os.Parcelable

open class Payment(
    val ad_id: String,
    val currency: String,
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Every subclass here calls this last, directly or through InAppPayment, so these two
        // strings always end the parcel. They are also the last values each constructor reads.
        parcel.writeString(ad_id)
        parcel.writeString(currency)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel): Payment {
            return Payment(parcel)
        }

        override fun newArray(size: Int): Array<Payment?> {
            return arrayOfNulls(size)
        }
    }
}
