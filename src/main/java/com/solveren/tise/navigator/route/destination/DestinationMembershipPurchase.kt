/*
 * Describes the membership purchase screen, which takes no arguments: bundle() is empty,
 * validate() always passes and isPresentableInStack() returns false.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class DestinationMembershipPurchase : IDestination {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DestinationMembershipPurchase> = Creator()
    }

    override fun bundle(): Bundle {
        return Bundle()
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

    /**
     * A single int carrying no data is written. createFromParcel reads it and discards it, so the
     * write and read sides consume the same number of ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<DestinationMembershipPurchase> {
        override fun createFromParcel(parcel: Parcel): DestinationMembershipPurchase {
            parcel.readInt()
            return DestinationMembershipPurchase()
        }

        override fun newArray(size: Int): Array<DestinationMembershipPurchase?> {
            return arrayOfNulls(size)
        }
    }
}
