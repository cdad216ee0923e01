/*
 * Carries a bid-style payment request and moves it across Android Parcel boundaries. writeToParcel
 * writes this class's fields, then hands off to Payment for the ad id and currency. The Parcel
 * constructor reads everything back in exactly that order, so any change to one field list must be
 * made in both places.
 */
package com.solveren.tise.domain.model.payment.paymentrequestmodels

import android.os.Parcel
import android.os.Parcelable

class BidPayment(
    val shipping: Boolean,
    val toUnicef: Boolean,
    var bidAmount: Int,
    val currentPrice: Int,
    var shippingAmount: Double,
    val shippingType: String = "",
    val shippingAddressId: String = "",
    var totalPayable: Double,
    val a: String,
    val userId: String,
    var paymentId: String = "",
    var valueCode: String = "",
    var type: String,
    var amountBuyerFee: Double = 0.0,
    adId: String,
    currency: String
) : Payment(adId , currency) {

    /**
     * Reads fields in the order writeToParcel wrote them. The last three positional reads are
     * amountBuyerFee, adId and currency; the last two of those were written by
     * Payment.writeToParcel. A null string read becomes "".
     */
    constructor(parcel: Parcel) : this(
        shipping = parcel.readByte() != 0.toByte(),
        toUnicef = parcel.readByte() != 0.toByte(),
        bidAmount = parcel.readInt(),
        currentPrice = parcel.readInt(),
        shippingAmount = parcel.readDouble(),
        shippingType = parcel.readString() ?: "",
        shippingAddressId = parcel.readString() ?: "",
        totalPayable = parcel.readDouble(),
        a = parcel.readString() ?: "",
        userId = parcel.readString() ?: "",
        paymentId = parcel.readString() ?: "",
        valueCode = parcel.readString() ?: "",
        type = parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readString()?:"",
        parcel.readString()?:""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each boolean goes out as one byte, 1 or 0, and the constructor turns any non-zero byte
        // back into true.
        parcel.writeByte(if (shipping) 1 else 0)
        parcel.writeByte(if (toUnicef) 1 else 0)
        parcel.writeInt(bidAmount)
        parcel.writeInt(currentPrice)
        parcel.writeDouble(shippingAmount)
        parcel.writeString(shippingType)
        parcel.writeString(shippingAddressId)
        parcel.writeDouble(totalPayable)
        parcel.writeString(a)
        parcel.writeString(userId)
        parcel.writeString(paymentId)
        parcel.writeString(valueCode)
        parcel.writeString(type)
        parcel.writeDouble(amountBuyerFee)
        // This call must stay last. The base class appends ad_id and currency after
        // amountBuyerFee, which is where the constructor expects to read them.
        super.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BidPayment> {
        const val TYPE_BID = "_bid"
        const val TYPE_COUNTER_OFFER = "_counter_offer"
        const val TYPE_ACCEPT_COUNTER_OFFER = "_accept_counter_offer"
        const val TYPE_PAYMENT = "_payment"


        override fun createFromParcel(parcel: Parcel): BidPayment {
            return BidPayment(parcel)
        }

        override fun newArray(size: Int): Array<BidPayment?> {
            return arrayOfNulls(size)
        }
    }
}
