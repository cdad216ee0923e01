/*
 * Carries a latitude and longitude pair through Android Parcels, writing both doubles in a fixed
 * order.
 */
package com.solveren.tise.domain.model.miscellaneous

import android.os.Parcel
import android.os.Parcelable

data class LatLng(val lat: Double, val lng: Double) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LatLng> {
        override fun createFromParcel(parcel: Parcel): LatLng {
            // Reads lat then lng, matching the write order; swapping them would silently exchange
            // the coordinates.
            return LatLng(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<LatLng?> {
            return arrayOfNulls(size)
        }
    }

}
