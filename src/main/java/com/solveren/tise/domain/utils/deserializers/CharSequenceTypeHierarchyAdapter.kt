/*
 * Maps any CharSequence to and from a JSON string primitive. Serializing uses toString, so styled
 * text loses its spans, and deserialization always returns a plain String.
 */
package com.solveren.tise.domain.utils.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CharSequenceTypeHierarchyAdapter : JsonSerializer<CharSequence>, JsonDeserializer<CharSequence> {
    override fun serialize(
        src: CharSequence?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src.toString())
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CharSequence {
        // A null element becomes an empty string, while a non-string element that asString cannot
        // read throws.
        return json?.asString ?: ""
    }
}
