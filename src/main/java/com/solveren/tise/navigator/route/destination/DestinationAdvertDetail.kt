/*
 * Destination addressed by an advert short id, by a full Advert, or by both, with an optional
 * source page. It can be pushed on the stack and is Parcelable, with its three fields written in a
 * fixed order.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.solveren.tise.domain.model.ad.Advert

class DestinationAdvertDetail(
        val adShortId: String? = null,
        val advert: Advert? = null,
        val fromPage: String? = null
) : IDestination {

    /**
     * Valid when at least one of the two identifiers is present; fromPage on its own is not
     * enough.
     */
    override fun validate(): Boolean = adShortId != null || advert != null

    /**
     * Only non-null fields are written, so readers must treat a missing key as absent.
     */
    override fun bundle(): Bundle = Bundle().also { bundle ->
        advert?.let {
            bundle.putParcelable(ARG_ADVERT, it)
        }
        adShortId?.let {
            bundle.putString(ARG_ADVERT_SHORT_ID, it)
        }
        fromPage?.let {
            bundle.putString(ARG_FROM_PAGE, it)
        }
    }

    override fun isPresentableInStack(): Boolean = true

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adShortId)
        parcel.writeParcelable(advert, flags)
        parcel.writeString(fromPage)
    }

    companion object {

        const val ARG_ADVERT = "_advert"
        const val ARG_ADVERT_SHORT_ID = "_advert_short_id"
        const val ARG_FROM_PAGE = "_from_page"

        @JvmField
        val CREATOR: Parcelable.Creator<DestinationAdvertDetail> = object : Parcelable.Creator<DestinationAdvertDetail> {

            override fun newArray(size: Int) = arrayOfNulls<DestinationAdvertDetail>(size)

            // Reads match the order in writeToParcel: short id, advert, then source page. The
            // advert is loaded with this class's class loader.
            override fun createFromParcel(parcel: Parcel) = DestinationAdvertDetail(
                    parcel.readString(),
                    parcel.readParcelable(DestinationAdvertDetail::class.java.classLoader),
                    parcel.readString()
            )
        }
    }
}
