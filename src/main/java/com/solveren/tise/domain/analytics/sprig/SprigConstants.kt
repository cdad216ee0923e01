/*
 * Holds the strings sent to Sprig as event names and as visitor attribute keys. The SprigEvent
 * annotation accepts only the Event values.
 */
package com.solveren.tise.domain.analytics.sprig

internal object SprigConstants {

    object Event {
        const val APP_OPENED = "App Opened"

        const val CREATED_ADVERT = "Created Advert"
        const val APPLIED_FILTERS = "Applied filters"
        const val CLICKED_ADVERT_IN_FOR_YOU_PAGE = "Clicked Advert in For You Page"

        const val PURCHASED_ADVERT_WITH_TP = "Purchased Advert with TP"
        const val PURCHASED_ADVERT_WITHOUT_TP = "Purchased Advert without TP"

        const val SOLD_ADVERT_WITH_TP = "Sold Advert with TP"
        const val SOLD_ADVERT_WITHOUT_TP = "Sold Advert without TP"
    }

    /**
     * SprigTrackerImpl.initUser uses these as keys in the visitor attribute map.
     */
    object UserAttributes {
        const val BIRTH_YEAR = "Birth year"

        /**
         * Keys the lowercased country code.
         */
        internal const val COUNTRY = "Country"

        internal const val GENDER = "Gender"

        internal const val USER_SINCE = "User since"
    }
}
