/*
 * Promotion payment request that puts ad_a in front of the InAppPayment data when parcelled.
 */
package com.solveren.tise.domain.model.payment.paymentrequestmodels

import android.os.Parcel
import android.os.Parcelable

class PromoPayment(
    val ad_a: String,
    amount: Double,
    product_id: String,
    ui_title: String,
    ad_id: String,
    currency: String
) : InAppPayment(amount, product_id, ui_title, ad_id, currency) {

    /**
     * Reads ad_a first, then amount, product id, title, ad id and currency. This mirrors
     * writeToParcel followed by the InAppPayment and Payment writes it hands off to.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // ad_a has to be written before super, because the constructor's first read is for it.
        parcel.writeString(ad_a)
        super.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoPayment> {
        override fun createFromParcel(parcel: Parcel): PromoPayment {
            return PromoPayment(parcel)
        }

        override fun newArray(size: Int): Array<PromoPayment?> {
            return arrayOfNulls(size)
        }
    }
}
