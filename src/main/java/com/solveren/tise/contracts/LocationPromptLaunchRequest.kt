/*
 * Carries the two prompt flags through a Parcel, writing each Boolean as 1 or 0 and reading any
 * nonzero Int back as true.
 */
package com.solveren.tise.contracts

import android.os.Parcel
import android.os.Parcelable

data class LocationPromptLaunchRequest(
    val mandatory: Boolean,
    val noAutomaticLocation: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (mandatory) 1 else 0)
        dest.writeInt(if (noAutomaticLocation) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<LocationPromptLaunchRequest> {
        override fun createFromParcel(source: Parcel): LocationPromptLaunchRequest {
            // Reads must follow writeToParcel's order, mandatory first; swapping them would
            // silently swap the two flags.
            return LocationPromptLaunchRequest(
                source.readInt() != 0,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LocationPromptLaunchRequest?> {
            return arrayOfNulls(size)
        }
    }
}
