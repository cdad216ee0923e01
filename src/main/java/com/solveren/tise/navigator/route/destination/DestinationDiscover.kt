/*
 * Describes a target with no arguments: an empty Bundle, validate() always true, and a parcel form
 * of one int.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * Destination to the Discover screen.
 */
class DestinationDiscover : IDestination {
    override fun isPresentableInStack(): Boolean = false

    override fun bundle(): Bundle = Bundle()

    override fun validate() = true

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads and discards this int; changing one side without the other
        // misaligns any reads that follow in the same parcel.
        out.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DestinationDiscover> =
            object : Parcelable.Creator<DestinationDiscover> {

                override fun createFromParcel(`in`: Parcel): DestinationDiscover {
                    `in`.readInt() // dummy
                    return DestinationDiscover()
                }

                override fun newArray(size: Int): Array<DestinationDiscover?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
