/*
 * Carries the arguments for the make-payment screen: an optional Payment and two optional flags.
 * bundle() copies only the non-null values into a Bundle under the companion keys, so a reader can
 * tell an unset flag from false by whether the key is present. writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order. The Payment goes first,
 * then each nullable Boolean as a presence int followed, when present, by a value int.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.domain.model.payment.paymentrequestmodels.Payment

class DestinationMakePayment(
    private val extraPayment: Payment? = null,
    private val extraShowVipps: Boolean? = null,
    private val extraForSelectingCard: Boolean? = null
) : IDestination {

    companion object {
        const val EXTRA_PRE_SELECTED_PAYMENT_METHOD = "_pre_selected_payment_method"
        const val EXTRA_PAYMENT = "_payment"
        const val EXTRA_SHOW_VIPPS = "_show_vipps"
        const val EXTRA_SHOW_GOOGLE_PAY = "_show_google_pay"
        const val EXTRA_FOR_SELECTING_CARD = "_for_selecting_card"

        @JvmField
        val CREATOR: Parcelable.Creator<DestinationMakePayment> = Creator()
    }

    override fun bundle(): Bundle {
        return Bundle().apply {
            extraPayment?.let { putParcelable(EXTRA_PAYMENT, it) }
            extraForSelectingCard?.let { putBoolean(EXTRA_FOR_SELECTING_CARD, it) }
            extraShowVipps?.let { putBoolean(EXTRA_SHOW_VIPPS, it) }
        }
    }

    override fun validate(): Boolean {
        return true
    }

    override fun isPresentableInStack(): Boolean {
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable accepts null, so a missing Payment still takes its slot and
        // readParcelable returns null for it on the other side.
        parcel.writeParcelable(extraPayment, flags)
        // Nullable Boolean encoding: null writes 0, true writes 1,1 and false writes 1,0. Example:
        // extraShowVipps=false with extraForSelectingCard=null gives the ints 1,0,0.
        if (extraShowVipps != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (extraShowVipps) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        if (extraForSelectingCard != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (extraForSelectingCard) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<DestinationMakePayment> {
        override fun createFromParcel(parcel: Parcel): DestinationMakePayment {

            // Each Boolean reads a presence int and reads a value int only when that presence int
            // is non-zero, mirroring writeToParcel. Kotlin evaluates named arguments in written
            // order, so the fields come out in parcel order. Example: the ints 1,0,0 give
            // extraShowVipps=false and extraForSelectingCard=null.
            @Suppress("DEPRECATION")
            return DestinationMakePayment(
                extraPayment = parcel.readParcelable(DestinationMakePayment::class.java.classLoader),
                extraShowVipps = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                extraForSelectingCard = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<DestinationMakePayment?> {
            return arrayOfNulls(size)
        }
    }
}
