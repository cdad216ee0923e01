/*
 * Describes a target with no arguments: bundle() returns an empty Bundle, validate() returns true,
 * and the parcel form is one int.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class DestinationIdentityVerification: IDestination {

    override fun isPresentableInStack(): Boolean = false

    override fun bundle(): Bundle = Bundle()

    override fun validate(): Boolean = true

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads back and discards this int, so both sides must change together to
        // keep later parcel reads aligned.
        out.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DestinationIdentityVerification> = object : Parcelable.Creator<DestinationIdentityVerification> {

            override fun createFromParcel(`in`: Parcel): DestinationIdentityVerification {
                `in`.readInt() // dummy
                return DestinationIdentityVerification()
            }

            override fun newArray(size: Int): Array<DestinationIdentityVerification?> {
                return arrayOfNulls(size)
            }
        }
    }
}
