/*
 * Implements DateFormatter with SimpleDateFormat. String inputs are parsed by getDateInstance in
 * the given zone, then either reformatted in the injected locale or turned into a relative time
 * span against the current clock. Unparseable input yields null rather than an exception.
 */
package com.solveren.tise.domain.helpers.dateformat

import android.text.format.DateUtils
import com.solveren.tise.commons.StringResourceProvider
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class DateFormatterImpl(private val locale: Locale, private val stringResourceProvider: StringResourceProvider): DateFormatter {
    override fun format(dateString: String, @DateFormats inputFormat: String, @DateFormats outputFormat: String, inputTimeZone: TimeZone): String? {
        return getDateInstance(dateString, inputFormat, inputTimeZone)?.let { parsedDate ->
            SimpleDateFormat(outputFormat, locale).format(parsedDate)
        }
    }

    /**
     * The output uses the device's default zone, because no TimeZone is set on the new formatter.
     */
    override fun format(date: Date, @DateFormats outputFormat: String): String {
        return SimpleDateFormat(outputFormat, locale).format(date)
    }

    override fun format(calendar: Calendar, @DateFormats outputFormat: String): String {
        return SimpleDateFormat(outputFormat, locale).format(calendar.time)
    }

    override fun formatAsLastUpdatedDate(dateString: String, @DateFormats inputFormat: String, inputTimeZone: TimeZone): String? {
        // SECOND_IN_MILLIS is the minimum resolution, so differences under a minute are still
        // reported in seconds.
        return getDateInstance(dateString, inputFormat, inputTimeZone)?.let { parsedDate ->
            DateUtils.getRelativeTimeSpanString(parsedDate.time, Calendar.getInstance().timeInMillis, DateUtils.SECOND_IN_MILLIS).toString()
        }
    }

    /**
     * @return [Date] formatted using the input [DateFormats], or null if [dateString] can't be parsed
     */
    private fun getDateInstance(dateString: String, @DateFormats dateFormat: String, timezone: TimeZone): Date? {
        // Each call builds its own formatter, because SimpleDateFormat is not thread-safe and must
        // not be shared across threads.
        val dateFormatter = SimpleDateFormat(dateFormat, locale)
        dateFormatter.timeZone = timezone
        return try {
            dateFormatter.parse(dateString)
        } catch (e: ParseException) {
            // Only ParseException is caught; any other exception propagates to the caller.
            null
        }
    }
}
