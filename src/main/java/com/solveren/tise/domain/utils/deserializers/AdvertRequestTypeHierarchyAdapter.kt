/*
 * Serializes an AdvertRequest to a JSON tree, then adds default entries for optional fields that
 * default serialization leaves out. The result always has brand, colors, materials,
 * customBrandName and deliveryOptions, and deliveryOptions always has meet and shipping.
 */
package com.solveren.tise.domain.utils.deserializers

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.solveren.tise.domain.model.ad.AdvertRequest
import java.lang.reflect.Type

class AdvertRequestTypeHierarchyAdapter : JsonSerializer<AdvertRequest> {
    override fun serialize(
        src: AdvertRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // A new Gson is used, not the context, so adapters registered on the calling Gson do not
        // apply here, and null fields are left out.
        val jsonElement: JsonElement = Gson().toJsonTree(src)
        val jsonObject = jsonElement.asJsonObject
        // JsonObject.add with null stores JsonNull, so the key is kept with a null value.
        if (!jsonObject.has("brand")) jsonObject.add("brand", null)
        if (!jsonObject.has("colors")) jsonObject.add("colors", JsonArray())
        if (!jsonObject.has("materials")) jsonObject.add("materials", JsonArray())
        if (!jsonObject.has("customBrandName")) jsonObject.add("customBrandName", null)
        if (!jsonObject.has("deliveryOptions")) jsonObject.add("deliveryOptions", JsonObject())
        // This is read after the default is added, so it is never null.
        val deliveryOptions = jsonObject.getAsJsonObject("deliveryOptions")
        if (!deliveryOptions.has("meet")) deliveryOptions.add("meet", null)
        if (!deliveryOptions.has("shipping")) deliveryOptions.add("shipping", null)
        return jsonObject
    }

}
