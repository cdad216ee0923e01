/*
 * Describes a bid-flow target for one ad, picked by short id, full id or both, plus an action
 * string meant to be one of the companion constants. Only the ad ids are written to the Bundle;
 * the action is read back as a public property.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlinx.parcelize.Parcelize

@Parcelize
class DestinationBid(val action: String, private val adShortId: String? = null, private val adId: String? = null) : IDestination {

    companion object {

        const val EXTRA_AD_SHORT_ID = "_ad_short_id"
        const val EXTRA_AD_ID = "_ad_id"

        const val ACTION_MAKE_BID = "make_bid"
        const val ACTION_ACCEPT_COUNTER_OFFER = "accept_counter_offer"
        const val ACTION_BUY_NOW = "buy_now"

    }

    /**
     * Source retention means this marker is gone at runtime and only documents which strings an
     * action should hold.
     */
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.TYPE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Action

    /**
     * At least one ad id is required, so DestinationBid(ACTION_BUY_NOW) with no ids fails
     * validation.
     */
    override fun validate(): Boolean = adShortId != null || adId != null

    override fun bundle(): Bundle {
        val bundle = Bundle()

        if (adShortId != null) {
            bundle.putString(EXTRA_AD_SHORT_ID, adShortId)
        }

        if (adId != null) {
            bundle.putString(EXTRA_AD_ID, adId)
        }

        return bundle
    }

    override fun isPresentableInStack(): Boolean = false

}
