/*
 * Builds a TnC from the object nested under "terms" rather than from the top-level JSON. A
 * separate Gson with only a Uri adapter does the inner mapping.
 */
package com.solveren.tise.domain.utils.deserializers

import android.net.Uri
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.solveren.tise.domain.model.tnc.TnC
import java.lang.reflect.Type

class TnCDeserializer : JsonDeserializer<TnC> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): TnC? {
        val mJson = json?.asJsonObject ?: return null
        // If "terms" is missing this is null, and fromJson then returns null.
        val terms = mJson.getAsJsonObject("terms")
        // A new Gson is built on every call, so other adapters registered on the caller do not
        // apply.
        return GsonBuilder()
                .registerTypeAdapter(Uri::class.java, UriTypeHierarchyAdapter())
                .create()
                .fromJson(terms, TnC::class.java)
    }
}
