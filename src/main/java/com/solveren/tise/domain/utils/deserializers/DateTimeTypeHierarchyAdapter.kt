/*
 * Reads and writes Joda DateTime values as ISO-8601 strings. Parsing accepts the lenient ISO
 * forms, and writing uses DateTime.toString, whose full ISO output with millis and offset the same
 * parser can read back.
 */
package com.solveren.tise.domain.utils.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

class DateTimeTypeHierarchyAdapter : JsonDeserializer<DateTime>, JsonSerializer<DateTime> {
    /**
     * Accepts a date alone or a date with time, and a zone offset is optional, so "2020-01-02"
     * parses as midnight.
     */
    private val isoDateTimeFormatter: DateTimeFormatter = ISODateTimeFormat.dateTimeParser()

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DateTime? {
        // The parsed instant is shown in the default zone, not the input's offset. Malformed text
        // makes parseDateTime throw IllegalArgumentException.
        return json?.let { isoDateTimeFormatter.parseDateTime(it.asString) }
    }

    override fun serialize(
        src: DateTime?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src.toString())
    }
}
