/*
 * Groups string constants for the AppsFlyer analytics and deep-linking library: a OneLink domain,
 * event names to log, and a deep-link parameter key with the values it can carry. All are
 * compile-time constants in nested objects, so callers read them without creating any instance.
 */
package com.solveren.tise.commons

object AppsFlyerConstants {
    const val ONE_LINK_DOMAIN = "af.shop.example"

    /**
     * Event names sent to the analytics library, each a distinct snake_case string.
     */
    object Events {
        const val PLACED_BID: String = "placed_bid"
        const val ACCEPTED_BID: String = "accepted_bid"
        const val LIKED_TISE: String = "liked_tise"
        const val CLICKED_BUY_BUTTON = "clicked_buy_button"
        const val CREATED_TISE: String = "created_tise"
        const val MARKED_TISE_SOLD: String = "marked_tise_sold"
        const val ADDED_TISE_TO_LIST: String = "added_tise_to_list"
        const val CREATED_NEW_LIST: String = "created_new_list"
        const val CASH_STORE_PURCHASED_COUPON: String = "cash_store_purchased_coupon"
        const val CASH_STORE_OPENED: String = "cash_store_opened"
        const val FOLLOWED_TISER: String = "followed_tiser"
        const val CLICKED_DISCOVER_BANNER: String = "clicked_discover_banner"
    }

    object DeepLink {

        object Params {
            /**
             * [Values] are attached as value to this param.
             * In other words on which screen the user was shown when he opens the deep link.
             */
            const val DEEP_LINK_SUB_1 = "deep_link_sub1"
        }


        /**
         * Values for DEEP_LINK_SUB_1, each naming the screen a deep link opens.
         */
        object Values {
            const val ADVERT = "advert"
            const val PROFILE = "profile"
            const val CASH_STORE = "cash_store"
            const val CASH_STORE_COUPON = "cash_store_coupon"
            const val EXPLORE = "explore"
            const val LIST = "list"
            const val EXPLORE_CARD = "explore_card"
            const val CREATE = "create"
        }
    }
}
