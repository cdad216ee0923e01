/*
 * Describes the membership center screen with one public flag, fallbackToPurchase. bundle()
 * returns an empty Bundle, so the flag travels only through the parcel form. There it is written
 * as a single int, 1 for true and 0 for false, and any non-zero int reads back as true.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class DestinationMembershipCenter(
    val fallbackToPurchase: Boolean = false
) : IDestination {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DestinationMembershipCenter> = Creator()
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

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (fallbackToPurchase) 1 else 0)
    }

    class Creator : Parcelable.Creator<DestinationMembershipCenter> {
        override fun createFromParcel(parcel: Parcel): DestinationMembershipCenter {
            return DestinationMembershipCenter(
                fallbackToPurchase = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DestinationMembershipCenter?> {
            return arrayOfNulls(size)
        }
    }
}
