/*
 * Turns an AppsFlyer deep-link result into an in-app destination, or null when nothing matches.
 * The parse method first requires a FOUND status, then switches on the link's deepLinkValue. Some
 * values map straight to a destination, while the rest also need a non-empty deep_link_sub1
 * parameter, which becomes the destination's id.
 */
package com.solveren.tise.navigator.appsflyer

import com.appsflyer.deeplink.DeepLinkResult
import com.solveren.tise.commons.CashStoreExtras
import com.solveren.tise.navigator.route.destination.DestinationAdvertDetail
import com.solveren.tise.navigator.route.destination.DestinationCard
import com.solveren.tise.navigator.route.destination.DestinationCashStore
import com.solveren.tise.navigator.route.destination.DestinationCreateEdit
import com.solveren.tise.navigator.route.destination.DestinationDiscover
import com.solveren.tise.navigator.route.destination.DestinationProfile
import com.solveren.tise.navigator.route.destination.DestinationProfileUDL
import com.solveren.tise.navigator.route.destination.IDestination

/**
 * Holds no state, so one instance can parse any number of results.
 */
class AppsFlyerLinkParser : IAppsFlyerLinkParser {

    /**
     * Each branch returns on its own. For the id-based values, an empty or missing deep_link_sub1
     * makes the branch null: "profile" with sub1 "" yields null, while "profile" with sub1 "42"
     * yields DestinationProfile with userId "42". Unknown values also yield null.
     */
    override fun parse(result: DeepLinkResult): IDestination? {
        when {
            // Any status other than FOUND gives null before the deep link is touched, and a null
            // deepLinkValue also returns null from inside the inner when.
            result.status != DeepLinkResult.Status.FOUND -> return null
            else -> result.deepLink.let { deepLink ->
                when (deepLink.deepLinkValue ?: return null) {
                    "explore" -> return DestinationDiscover()
                    "advert" -> return deepLink.getStringValue("deep_link_sub1")
                            .takeIf { !it.isNullOrEmpty() }
                            ?.let { adShortId -> DestinationAdvertDetail(adShortId = adShortId) }

                    "cash_store" -> return DestinationCashStore(extraReferrer = CashStoreExtras.Referrer.UL.r)

                    "cash_store_coupon" -> return deepLink.getStringValue("deep_link_sub1")
                            .takeIf { !it.isNullOrEmpty() }
                            ?.let { couponId ->
                                DestinationCashStore(
                                        extraReferrer = CashStoreExtras.Referrer.UL.r,
                                        extraProductId = couponId,
                                        action = "_open_product"
                                )
                            }

                    "create" -> return DestinationCreateEdit()
                    "profile" -> return deepLink.getStringValue("deep_link_sub1")
                            .takeIf { !it.isNullOrEmpty() }
                            ?.let { profileId ->
                                DestinationProfile(userId = profileId)
                            }

                    "explore_card" -> return deepLink.getStringValue("deep_link_sub1")
                            .takeIf { !it.isNullOrEmpty() }
                            ?.let { cardId -> DestinationCard(cardId = cardId) }

                    "list" -> return deepLink.getStringValue("deep_link_sub1")
                            .takeIf { !it.isNullOrEmpty() }
                            ?.let { profileId -> DestinationProfileUDL(udlId = profileId) }

                    else -> return null
                }
            }
        }
    }
}
