package com.solveren.tise.domain.utils.deserializers

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.solveren.tise.domain.model.bid.AcceptCounterPaymentRequest
import java.lang.reflect.Type

class PutAcceptCounterPaymentRequestTypeHierarchyAdapter : JsonSerializer<AcceptCounterPaymentRequest> {
    override fun serialize(
        src: AcceptCounterPaymentRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // A fresh Gson leaves out null fields, so the optional ids inside shipping are not sent.
        val jsonObject = Gson().toJsonTree(src).asJsonObject
        // A missing shipping is sent as an explicit JSON null.
        if (!jsonObject.has(AcceptCounterPaymentRequest.FIELD_NAME_SHIPPING)) {
            jsonObject.add(AcceptCounterPaymentRequest.FIELD_NAME_SHIPPING, JsonNull.INSTANCE)
        }
        return jsonObject
    }
}
