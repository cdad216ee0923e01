/*
 * Describes the payouts screen with no arguments: bundle() is empty, validate() always returns
 * true and isPresentableInStack() returns false.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class DestinationPayouts : IDestination {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DestinationPayouts> = Creator()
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
     * The int carries no data. createFromParcel reads it back and discards it, so both sides
     * consume exactly one int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<DestinationPayouts> {
        override fun createFromParcel(parcel: Parcel): DestinationPayouts {
            parcel.readInt()
            return DestinationPayouts()
        }

        override fun newArray(size: Int): Array<DestinationPayouts?> {
            return arrayOfNulls(size)
        }
    }
}
