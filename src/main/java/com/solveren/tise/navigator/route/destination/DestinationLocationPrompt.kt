/*
 * Carries an optional no-automatic-location flag and an optional action string; only the flag goes
 * into the Bundle, while the Parcel holds both, the flag as a presence int plus value int, then
 * the action string.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * Destination for onboarding the user with the location prompt.
 */
class DestinationLocationPrompt(
    private val extraNoAutoLocation: Boolean? = null,
    val action: String? = null
) : IDestination {

    override fun isPresentableInStack(): Boolean = false

    override fun bundle(): Bundle = Bundle().apply {
        // action is not put in the Bundle, so it survives only through the Parcel form or direct
        // property access.
        extraNoAutoLocation?.let { putBoolean(EXTRA_NO_AUTOMATIC_LOCATION, it) }
    }

    override fun validate() = true

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // null writes 0; true writes 1 then 1; false writes 1 then 0, and createFromParcel reads
        // the action string only after these ints.
        out.writeInt(if (extraNoAutoLocation == null) { 0 } else { out.writeInt(1); if (extraNoAutoLocation) 1 else 0 })
        out.writeString(action)
    }

    companion object {
        const val EXTRA_NO_AUTOMATIC_LOCATION = "_no_automatic_location"
        const val ACTION_MANDATORY = "_mandatory"

        @JvmField
        val CREATOR: Parcelable.Creator<DestinationLocationPrompt> =
            object : Parcelable.Creator<DestinationLocationPrompt> {

                override fun createFromParcel(`in`: Parcel): DestinationLocationPrompt = DestinationLocationPrompt(
                    extraNoAutoLocation = `in`.readInt().let { flag ->
                        if (flag == 0) null else `in`.readInt() != 0
                    },
                    action = `in`.readString()
                )

                override fun newArray(size: Int): Array<DestinationLocationPrompt?> = arrayOfNulls(size)
            }
    }
}
