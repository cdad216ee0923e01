/*
 * Destination for a user review flow tied to an ad. validate() requires the ad as a short id or a
 * full Advert, while the opened-by-user flag and the message id are optional extras; only non-null
 * values enter the bundle.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import com.solveren.tise.domain.model.ad.Advert
import kotlinx.parcelize.Parcelize

@Parcelize
class DestinationReviewUserFlow(
    private val adShortId: String? = null,
    private val advert: Advert? = null, //ad short-id or advert required
    private val extraFlowOpenedByUser: Boolean? = null,
    private val extraMessageId:String? = null
) : IDestination {

    override fun validate(): Boolean = adShortId != null || advert != null

    override fun bundle(): Bundle {
        return Bundle().apply {
            if (adShortId != null) putString(EXTRA_AD_SHORT_ID, adShortId)
            if (advert != null) putParcelable(EXTRA_AD, advert)
            // The flag is left out when null, so a reader has to check for the key to tell an
            // unset flag from false.
            if (extraFlowOpenedByUser != null) putBoolean(EXTRA_FLOW_OPENED_BY_USER, extraFlowOpenedByUser)
            if (extraMessageId != null) putString(EXTRA_MESSAGE_ID, extraMessageId)
        }
    }

    override fun isPresentableInStack(): Boolean = false

    override fun describeContents(): Int = 0

    companion object {
        /**
         * This key has the same text as the short-id key in DestinationPromoPackage, but the two
         * are separate constants.
         */
        const val EXTRA_AD_SHORT_ID = "_ad_short_id"
        const val EXTRA_AD = "_ad"
        const val EXTRA_FLOW_OPENED_BY_USER = "_flow_opened_by_user"
        const val EXTRA_MESSAGE_ID = "_message_id"
    }
}
