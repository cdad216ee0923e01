/*
 * Wraps a single Advert, handed on as a Bundle parcelable under ARG_ADVERT and as a Parcel entry
 * written with writeParcelable.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.domain.model.ad.Advert

class DestinationFeedUDL(private val advert: Advert)  : IDestination {

    override fun isPresentableInStack(): Boolean = false

    override fun bundle(): Bundle {
        return Bundle().apply {
            putParcelable(ARG_ADVERT, advert)
        }
    }

    override fun validate(): Boolean = true

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(advert, flags)
    }

    companion object {
        const val ARG_ADVERT = "_arg_advert"

        @JvmField
        val CREATOR: Parcelable.Creator<DestinationFeedUDL> = object : Parcelable.Creator<DestinationFeedUDL> {
            override fun createFromParcel(`in`: Parcel) = DestinationFeedUDL(
                `in`.readParcelable<Advert>(DestinationFeedUDL::class.java.classLoader)!!)
            override fun newArray(size: Int) = arrayOfNulls<DestinationFeedUDL>(size)
        }
    }
}
