/*
 * Carries card payment-method parameters plus an optional cardholder name and nickname, and makes
 * them Parcelable so they can pass between Android components. writeToParcel writes the three
 * fields in a fixed order, and createFromParcel reads them back in that same order, so both must
 * change together.
 */
package com.solveren.tise.domain.model.payment.stripe

import android.os.Parcel
import android.os.Parcelable

import com.stripe.android.model.PaymentMethodCreateParams

data class SourceInputParams(
    val paymentMethodCreateParams: PaymentMethodCreateParams,
    val cardHolderName: String?,
    val nickName: String?
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(paymentMethodCreateParams,flags)
        dest.writeString(cardHolderName)
        dest.writeString(nickName)
    }

    companion object CREATOR : Parcelable.Creator<SourceInputParams> {
        override fun createFromParcel(parcel: Parcel): SourceInputParams {
            // The non-null assertion throws if the parcel held no payment-method parameters.
            return SourceInputParams(parcel.readParcelable(SourceInputParams::class.java.classLoader)!!, parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<SourceInputParams?> {
            return arrayOfNulls(size)
        }
    }
}
