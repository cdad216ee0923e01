/*
 * Describes the payment cards screen with no arguments: an empty bundle, unconditional validation
 * and false from isPresentableInStack().
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class DestinationPaymentCards : IDestination {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DestinationPaymentCards> = Creator()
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
     * One int carrying no data is written. Creator.createFromParcel reads it once and ignores the
     * value, so any int written here unparcels to an equivalent object.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<DestinationPaymentCards> {
        override fun createFromParcel(parcel: Parcel): DestinationPaymentCards {
            parcel.readInt()
            return DestinationPaymentCards()
        }

        override fun newArray(size: Int): Array<DestinationPaymentCards?> {
            return arrayOfNulls(size)
        }
    }
}
