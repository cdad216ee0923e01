package com.solveren.tise.data.utils.converters

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.solveren.tise.domain.utils.qualifiers.AppendNullValues
import java.io.StringWriter
import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Writes request bodies marked with [AppendNullValues] through its own Gson (built with
 * serializeNulls by its provider), so their null fields reach the server as JSON null. For any
 * other body, and for every response, it returns no converter, and Retrofit asks the next factory.
 */
class NullValueGsonConverterFactory(private val gson: Gson) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        if (parameterAnnotations.none { it is AppendNullValues }) return null
        @Suppress("UNCHECKED_CAST")
        val adapter = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any>
        return Converter<Any, RequestBody> { value ->
            // The writer takes its null handling from the Gson, so nulls are kept.
            val buffer = StringWriter()
            gson.newJsonWriter(buffer).use { writer -> adapter.write(writer, value) }
            buffer.toString().toRequestBody(MEDIA_TYPE)
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? = null

    private companion object {
        val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
    }
}
