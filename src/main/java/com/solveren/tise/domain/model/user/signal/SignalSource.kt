/*
 * Defines the allowed signal source strings as constants, plus a lint-checked annotation that
 * limits an annotated String parameter, field or return value to exactly these fourteen values.
 */
package com.solveren.tise.domain.model.user.signal

import androidx.annotation.StringDef

/**
 * SOURCE retention keeps the annotation out of compiled classes, so it only guides Android lint
 * and never checks values at run time.
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(
    SignalSource.SOURCE_TRENDING,
    SignalSource.SOURCE_FOR_YOU,
    SignalSource.SOURCE_SIMILAR_ADS,
    SignalSource.SOURCE_HOME_FEED,
    SignalSource.SOURCE_SAVED_SEARCH,
    SignalSource.SOURCE_DISCOVER_AUTOGEN_LIST,
    SignalSource.SOURCE_DISCOVER_USER_GENERATED_LIST,
    SignalSource.SOURCE_DISCOVER_MOST_POPULAR_LIST,
    SignalSource.SOURCE_PROFILE,
    SignalSource.SOURCE_ADVERT_SEARCH,
    SignalSource.SOURCE_USER_OWN_LIST,
    SignalSource.SOURCE_USER_LIKED_ADVERTS,
    SignalSource.SOURCE_USER_LIST,
    SignalSource.SOURCE_ADVERT_VIEW
)
annotation class SignalSource {
    /**
     * A new constant must also be added to the StringDef list above, or lint will flag it when
     * passed where a SignalSource String is expected.
     */
    companion object {
        const val SOURCE_TRENDING = "trending"
        const val SOURCE_FOR_YOU = "for_you"
        const val SOURCE_SIMILAR_ADS = "similar_ads"
        const val SOURCE_HOME_FEED = "home_feed"
        const val SOURCE_SAVED_SEARCH = "saved_search"
        const val SOURCE_DISCOVER_AUTOGEN_LIST = "discover_autogen_list"
        const val SOURCE_DISCOVER_USER_GENERATED_LIST = "discover_user_generated_list"
        const val SOURCE_DISCOVER_MOST_POPULAR_LIST = "discover_most_popular_list"
        const val SOURCE_PROFILE = "profile"
        const val SOURCE_ADVERT_SEARCH = "advert_search"
        const val SOURCE_USER_OWN_LIST = "user_own_list"
        const val SOURCE_USER_LIKED_ADVERTS = "user_liked_adverts"
        const val SOURCE_USER_LIST = "user_list"
        const val SOURCE_ADVERT_VIEW = "advert_view"
    }
}
