/*
 * Lists integer identifiers for list item view types as companion constants under a source-only
 * annotation. Every constant has a distinct value between 1000 and 1030.
 */
package com.solveren.tise.components.decorator.identifiers

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * The annotation can be applied to parameters, fields and types only, which is narrower than the
 * targets OffsetDrawerIds allows.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.TYPE)
annotation class ViewTypeIds {

    /**
     * Values 1009 and 1010 are unused, and FEED_UDL_ADVERT (1015) comes before FEED (1016), so the
     * declaration order does not follow the numbers.
     */
    companion object {
        // Sections
        const val SECTION_HEADER = 1000
        const val SECTION_TIP = 1001

        // Scroll Horizontal
        const val SCROLL_HORIZONTAL_TILE = 1002
        const val SCROLL_HORIZONTAL = 1003
        const val SCROLL_HORIZONTAL_2ROWS = 1004
        const val SCROLL_HORIZONTAL_RECTANGLE = 1005
        const val SCROLL_HORIZONTAL_ROUNDED_TEXT_ONLY = 1006

        const val VIDEO_INLINE = 1007
        const val BROWSE = 1008
        const val FULL_WIDTH = 1011
        const val FULL_WIDTH_LABEL = 1012
        const val FULL_WIDTH_TEXT = 1013
        const val FULL_WIDTH_CAROUSEL = 1014

        const val FEED = 1016
        const val FEED_UDL_ADVERT = 1015

        const val EXTERNAL_AD_GRID2 = 1017
        const val AD_GRID = 1018
        const val AD_GRID2 = 1019
        const val AD_GRID2_VIDEO = 1020

        const val SCROLL_HORIZONTAL_ADVERT = 1021
        const val USER_LIST = 1022
        const val USER_SCROLL_HORIZONTAL = 1023


        const val WEB_INLINE = 1024
        const val WEB_BANNER = 1025
        const val PROFILE_UDL = 1026
        const val EMPTY_STATE_ITEM = 1027
        const val NO_RESULT_PARTIAL_EMPTY_STATE = 1028
        const val NO_RESULT_FULL_EMPTY_STATE = 1029

        /**
         * DIVIDER_ITEM holds the highest value, so a new constant should avoid every value already
         * listed, including those in the unused gaps if they are ever filled.
         */
        const val DIVIDER_ITEM = 1030
    }
}
