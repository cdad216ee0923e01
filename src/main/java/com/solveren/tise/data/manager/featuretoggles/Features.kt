/*
 * Defines string names for feature toggles and maps each name to a support level, either
 * "required" or "optional", in one lazily built map. Two source-retained StringDef annotations let
 * lint check that annotated values hold only these names or only these two levels, with no runtime
 * effect. Adding a toggle takes three edits kept in step: the constant, its entry in the features
 * map and its name in the Feature annotation's list.
 */
package com.solveren.tise.data.manager.featuretoggles

import androidx.annotation.StringDef

object Features {
    const val EXCLUDE_STATS_FROM_ES_ADS = "exclude_stats_from_es_ads"
    const val ADDITIONAL_SEARCH_PROPERTIES_IN_FILTERS = "additional_search_properties_in_filters"
    const val REMOVE_DISCOVER_FROM_HOME_PAGE = "remove_discover_from_home_page"
    const val ALLOW_ADMINS_TO_LIST_PAYOUTS = "allow_admins_to_list_payouts"
    const val FILTER_PAYMENTS_BY_PHASES = "filter_payments_by_phases"
    const val MOVE_ENDPOINTS_TO_API_PREFIX = "move_endpoints_to_api_prefix"
    const val PAYMENT_REPORTING_WITH_REASON = "payment_reporting_with_reason"
    const val SHOW_ADMIN_HIDDEN_ADS = "show_admin_hidden_ads"
    const val NULLABLE_PROFILE_ATTRIBUTES = "nullable_profile_attributes"
    const val NEW_PAYMENT_PREFLIGHT_FIELDS = "new_payment_preflight_fields"
    const val NEW_PAYMENT_RESPOND_ENDPOINTS = "new_payment_respond_endpoints"
    const val BRANDS_BLACKLIST = "brands_blacklist"
    const val RESULT_BUTTON_TEXT_IN_FILTERS = "result_button_text_in_filters"
    const val REMOVE_PROMOTION_TYPE = "remove_promotion_type"
    /**
     * The value keeps a capital C, unlike its snake_case neighbours; HashMap keys compare
     * case-sensitively, so any lookup must match this exact spelling.
     */
    const val REMOVE_LINKCLICKS_TRACKING = "remove_linkClicks_tracking"
    const val NEW_CARD_FORMAT = "new_card_format"
    const val CASCADING_GENDERS_ON_CATEGORIES = "cascading_genders_on_categories"
    const val PREFIXED_SIZES = "prefixed_sizes"
    const val USER_RESPONSE_CLEANUP = "user_response_cleanup"
    const val SIMPLIFIED_OVERLAYS = "simplified_overlays"
    const val DEPRECATE_POINTS_AND_PAYMENT_KICKBACK_CONSTANTS =
        "deprecate_points_and_payment_kickback_constants"
    const val MIN_MAX_LOCATION_FILTER = "min_max_location_filter"

    const val POSTEN_DOORSTEP_DELIVERY = "posten_doorstep_delivery"


    /**
     * Lint rejects an annotated type whose value is not SUPPORT_REQUIRED or SUPPORT_OPTIONAL;
     * SOURCE retention means the check leaves nothing in compiled code.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(SUPPORT_REQUIRED, SUPPORT_OPTIONAL)
    @Target(AnnotationTarget.TYPE)
    annotation class Support
    const val SUPPORT_REQUIRED = "required"
    const val SUPPORT_OPTIONAL = "optional"

    /**
     * Built on first access and then reused; Kotlin's default lazy is synchronized, so concurrent
     * first reads still build it once. The map is a mutable HashMap, so code holding it can change
     * entries for every later reader. Keys are the constants above and values the two support
     * levels, e.g. features[REMOVE_PROMOTION_TYPE] gives "optional", while a name that is not a
     * key gives null.
     */
    val features: HashMap<String, String> by lazy {
        hashMapOf(
            EXCLUDE_STATS_FROM_ES_ADS to SUPPORT_OPTIONAL,
            ADDITIONAL_SEARCH_PROPERTIES_IN_FILTERS to SUPPORT_REQUIRED,
            REMOVE_DISCOVER_FROM_HOME_PAGE to SUPPORT_REQUIRED,
            ALLOW_ADMINS_TO_LIST_PAYOUTS to SUPPORT_REQUIRED,
            FILTER_PAYMENTS_BY_PHASES to SUPPORT_REQUIRED,
            MOVE_ENDPOINTS_TO_API_PREFIX to SUPPORT_REQUIRED,
            PAYMENT_REPORTING_WITH_REASON to SUPPORT_REQUIRED,
            SHOW_ADMIN_HIDDEN_ADS to SUPPORT_REQUIRED,
            NULLABLE_PROFILE_ATTRIBUTES to SUPPORT_REQUIRED,
            NEW_PAYMENT_PREFLIGHT_FIELDS to SUPPORT_REQUIRED,
            NEW_PAYMENT_RESPOND_ENDPOINTS to SUPPORT_REQUIRED,
            BRANDS_BLACKLIST to SUPPORT_REQUIRED,
            RESULT_BUTTON_TEXT_IN_FILTERS to SUPPORT_REQUIRED,
            REMOVE_PROMOTION_TYPE to SUPPORT_OPTIONAL,
            REMOVE_LINKCLICKS_TRACKING to SUPPORT_OPTIONAL,
            NEW_CARD_FORMAT to SUPPORT_REQUIRED,
            CASCADING_GENDERS_ON_CATEGORIES to SUPPORT_REQUIRED,
            PREFIXED_SIZES to SUPPORT_REQUIRED,
            USER_RESPONSE_CLEANUP to SUPPORT_REQUIRED,
            SIMPLIFIED_OVERLAYS to SUPPORT_REQUIRED,
            DEPRECATE_POINTS_AND_PAYMENT_KICKBACK_CONSTANTS to SUPPORT_REQUIRED,
            MIN_MAX_LOCATION_FILTER to SUPPORT_REQUIRED,
            POSTEN_DOORSTEP_DELIVERY to SUPPORT_REQUIRED
        )
    }

    /**
     * Restricts an annotated parameter or type to the feature names listed here; a constant left
     * out of this list is flagged by lint when passed, even if it has an entry in the map.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(EXCLUDE_STATS_FROM_ES_ADS, ADDITIONAL_SEARCH_PROPERTIES_IN_FILTERS,
        REMOVE_DISCOVER_FROM_HOME_PAGE, ALLOW_ADMINS_TO_LIST_PAYOUTS, FILTER_PAYMENTS_BY_PHASES,
        MOVE_ENDPOINTS_TO_API_PREFIX, PAYMENT_REPORTING_WITH_REASON,
        SHOW_ADMIN_HIDDEN_ADS, NULLABLE_PROFILE_ATTRIBUTES, NEW_PAYMENT_PREFLIGHT_FIELDS,
        NEW_PAYMENT_RESPOND_ENDPOINTS, BRANDS_BLACKLIST, RESULT_BUTTON_TEXT_IN_FILTERS,
        REMOVE_PROMOTION_TYPE, REMOVE_LINKCLICKS_TRACKING, NEW_CARD_FORMAT,
        CASCADING_GENDERS_ON_CATEGORIES, PREFIXED_SIZES, USER_RESPONSE_CLEANUP, SIMPLIFIED_OVERLAYS,
        DEPRECATE_POINTS_AND_PAYMENT_KICKBACK_CONSTANTS, MIN_MAX_LOCATION_FILTER,
        POSTEN_DOORSTEP_DELIVERY
    )
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
    annotation class Feature
}
