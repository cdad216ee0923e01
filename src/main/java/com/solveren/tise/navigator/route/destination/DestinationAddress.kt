/*
 * Stateless destination with no arguments that is always valid and is not presentable in the
 * stack.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class DestinationAddress : IDestination {

    override fun validate(): Boolean = true

    override fun bundle(): Bundle = Bundle()

    override fun isPresentableInStack(): Boolean = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel carries a single int, which the creator reads and discards so that reads and
        // writes stay aligned. Every restored instance is a fresh default one.
        parcel.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DestinationAddress> = object : Parcelable.Creator<DestinationAddress> {

            override fun createFromParcel(parcel: Parcel): DestinationAddress {
                parcel.readInt()
                return DestinationAddress()
            }

            override fun newArray(size: Int): Array<DestinationAddress?> = arrayOfNulls(size)
        }
    }
}
