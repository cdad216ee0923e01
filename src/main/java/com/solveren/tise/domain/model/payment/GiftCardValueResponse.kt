/*
 * Holds gift card balances, each an amount and a currency, and flattens them into a Parcel as a
 * count followed by each balance's own fields. The outer writer and reader share this
 * count-prefixed layout, and Balance's writer and reader share the int-then-string order. A change
 * on one side needs the matching change on the other.
 */
package com.solveren.tise.domain.model.payment

import android.os.Parcel
import android.os.Parcelable

data class GiftCardValueResponse(
    val balances: ArrayList<Balance>
): Parcelable {
    data class Balance(
        val amount: Int,
        val currency: String
    ): Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeInt(amount)
                writeString(currency)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR: Parcelable.Creator<Balance> {
            override fun createFromParcel(parcel: Parcel): Balance {
                return Balance(
                    amount = parcel.readInt(),
                    currency = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Balance?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // For example, two balances produce 2, amount, currency, amount, currency.
            writeInt(balances.size)
            balances.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<GiftCardValueResponse> {
        override fun createFromParcel(parcel: Parcel): GiftCardValueResponse {
            // The count written first tells how many Balance records follow; a count of 0 reads
            // back as an empty ArrayList.
            val size = parcel.readInt()
            val balanceList = ArrayList<Balance>(size)
            for (i in 0 until size) {
                balanceList.add(Balance.CREATOR.createFromParcel(parcel))
            }

            return GiftCardValueResponse(
                balances = balanceList
            )
        }

        override fun newArray(size: Int): Array<GiftCardValueResponse?> {
            return arrayOfNulls(size)
        }
    }
}
