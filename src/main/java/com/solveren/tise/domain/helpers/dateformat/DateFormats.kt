/*
 * Restricts String parameters to a fixed set of SimpleDateFormat patterns. The @StringDef list
 * lets lint flag any other string passed where @DateFormats is applied, and the constants are the
 * allowed values.
 */
package com.solveren.tise.domain.helpers.dateformat

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * SOURCE retention keeps the annotation for compile-time checks only, so it is absent at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(
    value = [DateFormats.YYYY_MM_DD, DateFormats.D_MMMM, DateFormats.MMM_DD_YYYY, DateFormats.SERVER_COMMON_DATE_FORMAT, DateFormats.YYYY,
        DateFormats.D_MMMM_YYYY, DateFormats.DD_MM_YYYY, DateFormats.FILE_NAME, DateFormats.MM, DateFormats.MMMM])
@Target(AnnotationTarget.TYPE,
        AnnotationTarget.VALUE_PARAMETER)
annotation class DateFormats {
    companion object {
        const val YYYY_MM_DD = "yyyy-MM-dd"
        const val D_MMMM = "d MMMM"
        const val YYYY = "yyyy"
        const val MMM_DD_YYYY = "MMM dd, yyyy"
        const val D_MMMM_YYYY = "d MMMM yyyy"
        const val DD_MM_YYYY = "dd/MM/yyyy"
        const val MMMM = "MMMM"
        const val MM = "MM"

        /**
         * The quoted 'T' and 'Z' are literals, so no zone offset is read from the text; the zone
         * comes from the formatter's TimeZone.
         */
        const val SERVER_COMMON_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        const val FILE_NAME = "yyyyMMdd_HHmmssSSS"
    }
}
