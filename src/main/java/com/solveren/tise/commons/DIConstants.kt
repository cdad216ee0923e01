/*
 * Builds relative endpoint templates for the address lookup API from named placeholders.
 * PathParams holds the bare names, PathParamsWBrackets wraps each name in braces, and Apis joins
 * those tokens with fixed path segments. Renaming a PathParams entry therefore changes every
 * template that uses it.
 */
package com.solveren.tise.commons

/**
 * Paths and parameter names for the address lookup API
 */
object DIConstants {

    object Apis {
        /**
         * Resolves to "{countryCode}/address/{deliveryPointId}". None of the templates starts with
         * a slash.
         */
        const val GET_ADDRESS_INFO_FROM_DELIVERY_POINT: String = "${PathParamsWBrackets.COUNTRY_CODE}/address/" +
            PathParamsWBrackets.DELIVERY_POINT_ID
        /**
         * Resolves to
         * "{countryCode}/address/{deliveryPointId}/floor/{floorType}-{floorNo}/households". Floor
         * type and floor number share one path segment, joined by a hyphen.
         */
        const val GET_HOUSE_HOLDS_ON_FLOOR: String = "${PathParamsWBrackets.COUNTRY_CODE}/address/" +
            PathParamsWBrackets.DELIVERY_POINT_ID + "/floor/" +
            "${PathParamsWBrackets.FLOOR_TYPE}-${PathParamsWBrackets.FLOOR_NO}/households"
        const val GET_FLOORS: String = "${PathParamsWBrackets.COUNTRY_CODE}/address/" +
            PathParamsWBrackets.DELIVERY_POINT_ID + "/floors"
        const val GET_STREETS: String = "${PathParamsWBrackets.COUNTRY_CODE}/streetSearch/" +
            PathParamsWBrackets.SEARCH_KEY
        const val GET_STREET_NUMBERS: String = "${PathParamsWBrackets.COUNTRY_CODE}/streetNumberSearch/" +
            PathParamsWBrackets.STREET_IDS
    }

    object PathParams {
        const val COUNTRY_CODE: String = "countryCode"
        const val DELIVERY_POINT_ID: String = "deliveryPointId"
        const val FLOOR_TYPE: String = "floorType"
        const val FLOOR_NO: String = "floorNo"
        const val SEARCH_KEY: String = "searchKey"
        const val STREET_IDS: String = "streetIds"
    }

    /**
     * Each value is the matching PathParams name inside braces, such as "{countryCode}". Building
     * it from const vals keeps it a compile-time constant.
     */
    object PathParamsWBrackets {
        const val COUNTRY_CODE: String = "{${PathParams.COUNTRY_CODE}}"
        const val DELIVERY_POINT_ID: String = "{${PathParams.DELIVERY_POINT_ID}}"
        const val FLOOR_TYPE: String = "{${PathParams.FLOOR_TYPE}}"
        const val FLOOR_NO: String = "{${PathParams.FLOOR_NO}}"
        const val SEARCH_KEY: String = "{${PathParams.SEARCH_KEY}}"
        const val STREET_IDS: String = "{${PathParams.STREET_IDS}}"
    }

    /**
     * None of these names appears in the Apis path templates.
     */
    object QueryParams {
        const val API_KEY: String = "apiKey"
        const val LIMIT: String = "limit"
        const val STREET_NUMBER: String = "streetNumber"
    }
}
