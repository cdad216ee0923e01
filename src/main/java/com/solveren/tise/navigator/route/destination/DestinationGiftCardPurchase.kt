/*
 * Describes a target that takes no arguments: bundle() is empty, validate() returns true, and the
 * parcel form holds one int.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class DestinationGiftCardPurchase : IDestination  {

    override fun isPresentableInStack(): Boolean = false

    override fun bundle(): Bundle = Bundle()

    override fun validate() = true

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DestinationGiftCardPurchase> =
            object : Parcelable.Creator<DestinationGiftCardPurchase> {
                override fun createFromParcel(`in`: Parcel): DestinationGiftCardPurchase {
                    // Reads and ignores the int writeToParcel wrote, so any data after this object
                    // in the same parcel is read from the right position.
                    `in`.readInt() // dummy
                    return DestinationGiftCardPurchase()
                }
                override fun newArray(size: Int): Array<DestinationGiftCardPurchase?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
