/*
 * Carries an optional Advert and an optional created flag, putting only non-null values in the
 * Bundle and writing both to a Parcel. The nullable Boolean is encoded as a presence int followed,
 * when present, by a value int, and createFromParcel decodes the same sequence.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.domain.model.ad.Advert

class DestinationHome(
    private val extraAdvert: Advert? = null,
    private val extraTiseCreated: Boolean? = null
) : IDestination {

    override fun isPresentableInStack(): Boolean = false

    override fun bundle(): Bundle = Bundle().apply {
        extraAdvert?.let { putParcelable(EXTRA_NEW_TISE, it) }
        extraTiseCreated?.let { putBoolean(EXTRA_TISE_CREATED, it) }
    }

    override fun validate() = true

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(extraAdvert, flags)
        // The inner writeInt(1) runs before the outer call writes the value: null writes 0; true
        // writes 1 then 1; false writes 1 then 0.
        out.writeInt(if (extraTiseCreated == null) 0 else { out.writeInt(1); if (extraTiseCreated) 1 else 0 })
    }

    companion object {
        const val EXTRA_NEW_TISE = "_new_tise"
        const val EXTRA_TISE_CREATED = "_tise_created"

        @JvmField
        val CREATOR: Parcelable.Creator<DestinationHome> =
            object : Parcelable.Creator<DestinationHome> {

                override fun createFromParcel(`in`: Parcel): DestinationHome = DestinationHome(
                    extraAdvert = `in`.readParcelable(DestinationHome::class.java.classLoader),
                    extraTiseCreated = `in`.readInt().let { flag ->
                        if (flag == 0) null else `in`.readInt() != 0
                    }
                )

                override fun newArray(size: Int): Array<DestinationHome?> = arrayOfNulls(size)
            }
    }
}
