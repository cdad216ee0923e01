/*
 * In-app purchase request that adds an amount, a product id and a UI title to Payment's ad id and
 * currency. All five values are written to and read from a Parcel in one fixed order.
 */
package com.solveren.tise.domain.model.payment.paymentrequestmodels

import android.os.Parcel
import android.os.Parcelable

open class InAppPayment(
    val amount: Double,
    val product_id: String,
    val ui_title: String,
    ad_id: String,
    currency: String
) : Payment(ad_id, currency) {

    /**
     * Reads amount, product id and title, then the ad id and currency that Payment.writeToParcel
     * appends. Null strings become "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
        parcel.writeString(product_id)
        parcel.writeString(ui_title)
        super.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InAppPayment> {
        override fun createFromParcel(parcel: Parcel): InAppPayment {
            return InAppPayment(parcel)
        }

        override fun newArray(size: Int): Array<InAppPayment?> {
            return arrayOfNulls(size)
        }
    }
}
