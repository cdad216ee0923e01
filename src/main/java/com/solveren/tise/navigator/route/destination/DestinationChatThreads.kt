/*
 * Describes a navigation target with no arguments: bundle() returns an empty Bundle, validate()
 * always returns true, and the parcel form is one int that writeToParcel and createFromParcel keep
 * in step.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class DestinationChatThreads : IDestination {

    override fun isPresentableInStack(): Boolean = false

    override fun bundle(): Bundle = Bundle()

    override fun validate(): Boolean = true

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads this int back and drops it, so both sides must change together or
        // later reads from a shared parcel shift.
        out.writeInt(1)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<DestinationChatThreads> =
            object : Parcelable.Creator<DestinationChatThreads> {

                override fun createFromParcel(`in`: Parcel): DestinationChatThreads {
                    `in`.readInt() // dummy
                    return DestinationChatThreads()
                }

                override fun newArray(size: Int): Array<DestinationChatThreads?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
