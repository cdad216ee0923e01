/*
 * Carries the arguments for a map screen: a required LatLng plus an optional title and radius.
 * bundle() always stores the LatLng and adds the title and radius only when they are non-null. The
 * parcel form writes the LatLng, then the title, then the radius as a presence int followed by the
 * Double, and Creator reads them back in that order.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.domain.model.miscellaneous.LatLng

class DestinationMap(
    private val latlng: LatLng,
    private val extraTitle: String? = null,
    private val extraRadius: Double? = null
) : IDestination {

    companion object {
        const val EXTRA_LATLNG = "_latlng"
        const val EXTRA_TITLE = "_title"
        const val EXTRA_RADIUS = "_radius"

        @JvmField
        val CREATOR: Parcelable.Creator<DestinationMap> = Creator()
    }

    override fun bundle(): Bundle {
        return Bundle().apply {
            putParcelable(EXTRA_LATLNG, latlng)
            extraTitle?.let { putString(EXTRA_TITLE, it) }
            extraRadius?.let { putDouble(EXTRA_RADIUS, it) }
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
        parcel.writeParcelable(latlng, flags)
        // writeString handles null itself, so the title needs no presence flag and readString
        // returns it as null.
        parcel.writeString(extraTitle)
        // A null radius writes a single 0, while a value such as 2.5 writes 1 followed by 2.5.
        if (extraRadius != null) {
            parcel.writeInt(1)
            parcel.writeDouble(extraRadius)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<DestinationMap> {
        override fun createFromParcel(parcel: Parcel): DestinationMap {

            // The !! makes unparcelling throw if the LatLng slot comes back null. writeToParcel
            // always writes the non-null latlng, so a parcel it produced passes.
            @Suppress("DEPRECATION")
            return DestinationMap(
                latlng = parcel.readParcelable(DestinationMap::class.java.classLoader)!!,
                extraTitle = parcel.readString(),
                extraRadius = if (parcel.readInt() != 0) { parcel.readDouble() } else { null }
            )
        }

        override fun newArray(size: Int): Array<DestinationMap?> {
            return arrayOfNulls(size)
        }
    }
}
