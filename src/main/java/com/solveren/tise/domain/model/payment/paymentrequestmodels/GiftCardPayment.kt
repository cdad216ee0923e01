/*
 * Gift card payment request that adds no fields to InAppPayment. It has no writeToParcel of its
 * own, so the inherited one writes amount, product id, title, ad id and currency. The Parcel
 * constructor reads them back in that same order.
 */
package com.solveren.tise.domain.model.payment.paymentrequestmodels

import android.os.Parcel
import android.os.Parcelable

class GiftCardPayment(
    amount: Double,
    product_id: String,
    ui_title: String,
    ad_id: String,
    currency: String
) : InAppPayment(amount, product_id, ui_title, ad_id, currency)  {

    constructor(parcel: Parcel) : this(
        amount = parcel.readDouble(),
        product_id = parcel.readString() ?: "",
        ui_title = parcel.readString() ?: "",
        ad_id = parcel.readString() ?: "",
        currency = parcel.readString() ?: ""
    )

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GiftCardPayment> {
        /**
         * Returns a GiftCardPayment, so an unparceled value keeps its subtype.
         */
        override fun createFromParcel(parcel: Parcel): GiftCardPayment {
            return GiftCardPayment(parcel)
        }

        override fun newArray(size: Int): Array<GiftCardPayment?> {
            return arrayOfNulls(size)
        }
    }
}
