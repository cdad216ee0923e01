/*
 * Describes a preferences screen chosen by a required type string, with an optional nested Bundle
 * of extras. bundle() always stores the type under EXTRA_PREF_TYPE and nests the extras under
 * EXTRA_EXTRAS only when they are non-null. The parcel form writes the type, then the Bundle, and
 * Creator reads them back in that order.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class DestinationPreferences(
    private val type: String,
    private val extras: Bundle? = null
) : IDestination {

    companion object {
        const val EXTRA_EXTRAS = "_extras"
        const val EXTRA_PREF_TYPE = "pref_type"

        @JvmField
        val CREATOR: Parcelable.Creator<DestinationPreferences> = Creator()
    }

    override fun bundle(): Bundle {
        return Bundle().apply {
            putString(EXTRA_PREF_TYPE, type)
            extras?.let { putBundle(EXTRA_EXTRAS, it) }
        }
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
        parcel.writeString(type)
        // writeBundle accepts null and readBundle then returns null, so the extras need no
        // presence flag.
        parcel.writeBundle(extras)
    }

    class Creator : Parcelable.Creator<DestinationPreferences> {
        override fun createFromParcel(parcel: Parcel): DestinationPreferences {
            // The !! throws if the type string comes back null; the non-null constructor type
            // keeps writeToParcel from writing null. readBundle is given this class's loader, so
            // the extras Bundle has a loader for its Parcelable entries when they are later
            // unpacked.
            return DestinationPreferences(
                type = parcel.readString()!!,
                extras = parcel.readBundle(DestinationPreferences::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<DestinationPreferences?> {
            return arrayOfNulls(size)
        }
    }
}
