package com.solveren.tise.data.repo

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.solveren.tise.domain.model.common.ApiRequestData
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.common.error.BaseApiError
import com.solveren.tise.domain.model.common.error.ContentResolverError
import java.lang.reflect.Type
import org.json.JSONException
import retrofit2.Response

open class BaseRepository {

    /**
     * The common case: errors are parsed as ApiError. A service may declare its body nullable or
     * not; either way a null body still yields Success with null data.
     */
    internal suspend fun <T : Any> apiCall(
        call: suspend () -> Response<out T?>
    ): CallState<T, ApiError> = apiCall<T, ApiError>({ call() }, object : TypeToken<ApiError>() {}.type)

    @Suppress("UNCHECKED_CAST")
    protected suspend fun <T, E : BaseApiError> apiCall(
        call: suspend () -> Response<out T?>,
        errorType: Type
    ): CallState<T, E> {
        val response: Response<out T?>
        // Any exception thrown before a response exists is reported as code 503 with the exception
        // attached; HTTP error codes are handled in the branch below instead.
        try {
            response = call.invoke()
        } catch (exception: Exception) {
            return CallState.Error(503, exception = exception)
        }
        return if (!response.isSuccessful) {
            val errorBody = response.errorBody()
            // The error body can be read only once; when there is no body the parsed error stays
            // null.
            val body = errorBody?.string()
            mapErrorBody(response.code(), body, errorType)
        } else {
            CallState.Success(response.code(), response.body() as T, createApiRequestData(response))
        }
    }

    @Suppress("UNCHECKED_CAST")
    protected suspend fun <T : Any, M> apiCallWithFilter(
        call: suspend () -> Response<out T?>,
        filter: (response: T) -> M?
    ): CallState<M, ApiError> {
        val response: Response<out T?>
        try {
            response = call.invoke()
        } catch (exception: Exception) {
            return CallState.Error(503, exception = exception)
        }
        return if (!response.isSuccessful) {
            val errorBody = response.errorBody()
            val body = errorBody?.string()
            mapErrorBody(response.code(), body, object : TypeToken<ApiError>() {}.type)
        } else {
            // filter runs only on a non-null body; a null body still yields Success with null data.
            CallState.Success(response.code(), response.body()?.let(filter) as M, createApiRequestData(response))
        }
    }

    // Wraps a non-network call, turning any exception it throws into an error state
    @Suppress("UNCHECKED_CAST")
    protected suspend fun <T : Any> contentResolverCall(
        call: suspend () -> T?
    ): CallState<T, ContentResolverError> {
        return try {
            // The code is fixed at 200 because no HTTP response exists here; any exception becomes
            // 503. A null result still yields Success with null data.
            CallState.Success(200, call.invoke() as T)
        } catch (exception: Exception) {
            CallState.Error(503, exception = exception)
        }
    }

    private fun <T, E : BaseApiError> mapErrorBody(
        responseCode: Int,
        errorBody: String?,
        errorType: Type
    ): CallState<T, E> {
        // A missing or unparseable body still yields Error with the HTTP code, just without a
        // parsed error.
        val error: E? = errorBody?.let {
            try {
                GsonBuilder().create().fromJson(it, errorType)
            } catch (e: JSONException) {
                e.printStackTrace(); null
            } catch (e: JsonSyntaxException) {
                e.printStackTrace(); null
            } catch (e: JsonParseException) {
                e.printStackTrace(); null
            }
        }
        return CallState.Error(responseCode, error)
    }

    private fun <T> createApiRequestData(response: Response<T>): ApiRequestData {
        // Keeps only the query string of the sent URL, which is null when the URL has none.
        return ApiRequestData(response.raw().request.url.query)
    }
}
