/*
 * Holds a list of StripePayout balances and flattens it into a Parcel as an element count followed
 * by each payout's own parcel output. No per-element length is stored, so reading depends on
 * StripePayout.CREATOR consuming exactly what StripePayout.writeToParcel wrote.
 */
package com.solveren.tise.domain.model.payment

import android.os.Parcel
import android.os.Parcelable

data class PaymentBalanceResponse(
    val balances: List<StripePayout>
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(balances.size)
            balances.forEach { 
                it.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaymentBalanceResponse> {
        override fun createFromParcel(parcel: Parcel): PaymentBalanceResponse {
            // A count of 0 yields an empty list without reading any payouts.
            val size = parcel.readInt()
            val list = ArrayList<StripePayout>(size)
            for (i in 0 until size) {
                list.add(StripePayout.CREATOR.createFromParcel(parcel))
            }
            return PaymentBalanceResponse(
                balances = list
            )
        }

        override fun newArray(size: Int): Array<PaymentBalanceResponse?> {
            return arrayOfNulls(size)
        }
    }
}
