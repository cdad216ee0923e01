/*
 * Serializes an address request into a plain Gson tree, then drops the whole
 * "distributionInnovationAddress" object when its "deliveryPointId" is an empty string, so the
 * request goes out without that nested address. Every other field passes through unchanged.
 */
package com.solveren.tise.data.utils.deserializers

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.solveren.tise.data.remote.model.address.PostPutAddressRequest

import java.lang.reflect.Type

class PostAddressRequestTypeHierarchyAdapter : JsonSerializer<PostPutAddressRequest> {
    override fun serialize(src: PostPutAddressRequest, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val jsonElement = Gson().toJsonTree(src).asJsonObject

        if (jsonElement.has("distributionInnovationAddress")) {
            val distributionInnovationAddress = jsonElement.getAsJsonObject("distributionInnovationAddress")
            if (distributionInnovationAddress.has("deliveryPointId")) {
                val deliveryPointId = distributionInnovationAddress.get("deliveryPointId").asString
                // Only an empty id removes the object. Default Gson omits null fields, so a null
                // id leaves no key at all and the object is kept.
                if (deliveryPointId.isNullOrEmpty()) {
                    jsonElement.remove("distributionInnovationAddress")
                }
            }
        }

        return jsonElement
    }
}
