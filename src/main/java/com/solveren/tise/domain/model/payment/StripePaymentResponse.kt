/*
 * Carries the outcome of a payment call (a success flag, an optional message and an optional
 * nested payment intent) as a Parcelable, so it can be passed through a Bundle or Intent.
 * writeToParcel and the Parcel constructor must keep the same field order: the success int, then
 * the message, then a presence marker ahead of the intent's three strings. Each class exposes a
 * CREATOR that the framework calls to rebuild instances.
 */
package com.solveren.tise.domain.model.payment

import android.os.Parcel
import android.os.Parcelable

data class StripePaymentResponse(
    val success: Boolean,
    val message: String?,
    val paymentIntent: PaymentIntent?
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel wrote them, and any nonzero int counts as success.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString(),
        // a leading 0 marks a missing payment intent
        if (parcel.readInt() == 0) null else PaymentIntent.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeString(message)
        if (paymentIntent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The intent's strings are written inline rather than through writeParcelable, so the
            // reader must call PaymentIntent.CREATOR directly, as the constructor does.
            paymentIntent.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StripePaymentResponse> {
            override fun createFromParcel(parcel: Parcel): StripePaymentResponse {
                return StripePaymentResponse(parcel)
            }

            override fun newArray(size: Int): Array<StripePaymentResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class PaymentIntent(
        val id: String,
        val clientSecret: String,
        val status: String
    ) : Parcelable {
        /**
         * The three strings are non-null asserted, so a parcel with a null in any of these slots
         * throws on read.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(clientSecret)
            parcel.writeString(status)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PaymentIntent> {
                override fun createFromParcel(parcel: Parcel): PaymentIntent {
                    return PaymentIntent(parcel)
                }

                override fun newArray(size: Int): Array<PaymentIntent?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
