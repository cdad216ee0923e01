/*
 * Describes a payout as an integer amount, a formatted amount string, and an optional status and
 * date, and makes it Parcelable. The four fields are written and read in the same order, and
 * amountWithCurrency is asserted non-null when read back.
 */
package com.solveren.tise.domain.model.payment

import android.os.Parcel
import android.os.Parcelable

data class StripePayout(
    val amount: Int,
    val amountWithCurrency: String,
    val status: String?,
    val date: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        parcel.writeString(amountWithCurrency)
        parcel.writeString(status)
        parcel.writeString(date)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<StripePayout> {
        override fun createFromParcel(parcel: Parcel) = StripePayout(parcel)
        override fun newArray(size: Int) = arrayOfNulls<StripePayout>(size)
    }
}
