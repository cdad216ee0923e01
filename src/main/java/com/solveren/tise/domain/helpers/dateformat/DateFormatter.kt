package com.solveren.tise.domain.helpers.dateformat

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Only parsing takes an explicit time zone. The output formatters use the formatter's default
 * zone, which is the device's.
 */
interface DateFormatter {
    companion object {
        /**
         * This is the shared default for the inputTimeZone parameters, matching server strings
         * that end in a literal 'Z'.
         */
        private val timezoneUTC = TimeZone.getTimeZone("UTC")
    }

    /**
     * Formats the date string at [dateString] with the input [inputFormat] to [outputFormat]. You can optionally provide the
     * [inputTimeZone] as well, which defaults to UTC. If the [dateString] can't be converted, returns null.
     */
    fun format(dateString: String, @DateFormats inputFormat: String, @DateFormats outputFormat: String, inputTimeZone: TimeZone = timezoneUTC): String?

    /**
     * Converts the date given at [date] into a String of the [outputFormat]
     */
    fun format(date: Date, @DateFormats outputFormat: String): String

    /**
     * Converts the given [calendar] into a string with the provided [outputFormat]
     */
    fun format(calendar: Calendar, @DateFormats outputFormat: String): String

    /**
     * A convenience method which checks to a higher granularity than just the date.
     * More info: https://developer.android.com/reference/android/text/format/DateUtils#getRelativeTimeSpanString(long,%20long,%20long)
     */
    fun formatAsLastUpdatedDate(dateString: String, @DateFormats inputFormat: String, inputTimeZone: TimeZone = timezoneUTC): String?
}
