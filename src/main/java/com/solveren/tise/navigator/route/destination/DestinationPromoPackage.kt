/*
 * Destination for a promotion package screen. The ad is identified by its short id, a full Advert,
 * or both, and validate() needs at least one of them.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import com.solveren.tise.domain.model.ad.Advert
import kotlinx.parcelize.Parcelize

@Parcelize
class DestinationPromoPackage(
    val adShortId: String? = null,
    private val advert: Advert? = null
) : IDestination {

    override fun validate(): Boolean = adShortId != null || advert != null

    override fun bundle(): Bundle {
        return Bundle().apply {
            // adShortId is public, unlike advert, so callers can read it directly from the
            // destination.
            if (adShortId != null) putString(EXTRA_AD_SHORT_ID, adShortId)
            if (advert != null) putParcelable(EXTRA_TISE, advert)
        }
    }

    override fun isPresentableInStack(): Boolean = false

    override fun describeContents(): Int = 0

    companion object {
        const val EXTRA_AD_SHORT_ID = "_ad_short_id"
        const val EXTRA_TISE = "_tise"
    }
}
