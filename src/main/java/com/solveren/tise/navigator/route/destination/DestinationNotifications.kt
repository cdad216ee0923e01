/*
 * Describes the notifications screen, which takes no arguments, returns an empty bundle and passes
 * validation unconditionally.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class DestinationNotifications : IDestination {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DestinationNotifications> = Creator()
    }

    override fun bundle(): Bundle {
        return Bundle()
    }

    override fun validate(): Boolean {
        return true
    }

    /**
     * Returns true, unlike every other destination class in these files, which all return false.
     */
    override fun isPresentableInStack(): Boolean {
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The int carries no data; the Creator reads it and discards it, so writes and reads stay
     * matched.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<DestinationNotifications> {
        override fun createFromParcel(parcel: Parcel): DestinationNotifications {
            parcel.readInt()
            return DestinationNotifications()
        }

        override fun newArray(size: Int): Array<DestinationNotifications?> {
            return arrayOfNulls(size)
        }
    }
}
