/*
 * Groups integer identifiers for offset drawer variants under a source-only annotation, with one
 * nested object per layout family. The values run from 1001 to 1025 with no repeats, so each
 * variant maps to a distinct key.
 */
package com.solveren.tise.components.decorator.identifiers

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * SOURCE retention drops the annotation from compiled output, so it only marks intent for readers
 * and tools. These values overlap numerically with ViewTypeIds, so the two sets must not share one
 * lookup table.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(
        AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD,
        AnnotationTarget.TYPE, AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION
)
annotation class OffsetDrawerIds {

    /**
     * Header variants use 1001 to 1007; a new variant needs a value not used by any other object
     * here.
     */
    object SectionHeader {
        const val DEFAULT = 1001
        const val ADVERT_SEARCH = 1002
        const val PROFILE = 1003
        const val PROFILE_UDL = 1004
        const val ADVERT_DETAILS = 1005
        const val CARD = 1006
        const val HOME = 1007
    }

    object Grid2 {
        const val DEFAULT = 1008
        const val DEFAULT_VIDEO = 1009
    }

    object ExternalGrid2 {
        const val DEFAULT = 1010
    }

    object Browse {
        const val DEFAULT = 1011
    }

    object Grid {
        const val DEFAULT = 1012
    }

    object Feed {
        const val DEFAULT = 1013
        const val NO_TOP_SPACING = 1014
    }

    object FeedUDL {
        const val DEFAULT = 1015
        const val NO_TOP_SPACING = 1016
    }

    object ProfileUDL {
        const val DEFAULT = 1017
    }

    object FullWidth {
        const val DEFAULT = 1018
        const val LABEL = 1019
        const val TEXT = 1020
        const val CAROUSEL = 1021
    }

    object VideoInline {
        const val DEFAULT = 1022
    }

    object NoResultEmptyState {
        const val PARTIAL = 1023
        const val FULL = 1024
    }

    object DividerItem {
        const val DEFAULT = 1025
    }
}
