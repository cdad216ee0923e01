/*
 * Wraps AdvertService calls in cold Flows of CallState for adverts, likes, search filters and
 * translations. Each public method first emits LoadingFromNetwork and then a single result from
 * BaseRepository's apiCall or apiCallWithFilter, and runs upstream on ioDispatcher through flowOn.
 * apiCallWithFilter also takes a function that pulls the wanted value out of the response. Several
 * calls pass request objects built with this repository, whose advertService and gson are internal
 * rather than private. Ad result searches build their URL with buildRequestUrl and parse the body
 * with gson.
 */
package com.solveren.tise.data.repo

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solveren.tise.data.remote.services.AdvertService
import com.solveren.tise.domain.model.ad.AdEditOverride
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.ad.AdvertRequest
import com.solveren.tise.domain.model.ad.AdvertResults
import com.solveren.tise.domain.model.ad.AdvertTranslations
import com.solveren.tise.domain.model.ad.AdvertWrapper
import com.solveren.tise.domain.model.ad.EditingUiConstants
import com.solveren.tise.domain.model.ad.MarkAdvertResult
import com.solveren.tise.domain.model.ad.preflight.AdPreflightRequest
import com.solveren.tise.domain.model.ad.preflight.AdPreflightResponse
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.Reward
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.search.filters.SearchFiltersSet
import com.solveren.tise.domain.repo.AdvertRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AdvertRepositoryImpl(
    internal val advertService: AdvertService,
    private val ioDispatcher: CoroutineDispatcher,
    internal val gson: Gson
) : BaseRepository(), AdvertRepository {

    /**
     * Keys whose values are appended whole even when they contain commas, so a free-text search
     * such as "red, blue" stays one query parameter.
     */
    private var nonSplittableAdvertParamsSet = hashSetOf("search")

    /**
     * Nothing is requested until the flow is collected, and each new collection repeats the
     * network call after emitting the loading state again.
     */
    override fun getAdById(id: String): Flow<CallState<Advert, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        // The filter returns only the advert field of the response.
        emit(apiCallWithFilter({ advertService.getAdById(id) }, { it.advert }))
    }.flowOn(ioDispatcher)

    override fun getAdByShortId(shortId: String): Flow<CallState<Advert, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        emit(apiCallWithFilter({ advertService.getAdByShortId(shortId) }, { it.advert }))
    }.flowOn(ioDispatcher)

    override fun getAdResults(url: String, params: Map<String, String>): Flow<CallState<AdvertResults, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        // The URL is built inside the flow, so it also runs on ioDispatcher.
        val requestUrl = buildRequestUrl(url, params)
        emit(
            apiCallWithFilter(
                { advertService.getAdResults(requestUrl) },
                { gson.fromJson(it, AdvertResults::class.java) }
            )
        )
    }.flowOn(ioDispatcher)

    override fun postAdvertPreflight(request: AdPreflightRequest): Flow<CallState<AdPreflightResponse, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        emit(
            apiCall { advertService.postAdvertPreflight(request) }
        )
    }.flowOn(ioDispatcher)

    override fun getEditingUiConstants(categoryId: String?): Flow<CallState<EditingUiConstants, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        // A named mapper object is passed as the filter function instead of a lambda.
        emit(apiCallWithFilter({ advertService.getEditingUiConstants(categoryId) }, EditingUiConstantsResultMapper))
    }.flowOn(ioDispatcher)

    override fun postAdvert(advertRequest: AdvertRequest): Flow<CallState<AdvertWrapper, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        // The TypeToken subclass keeps the generic type at runtime, so error bodies are parsed as
        // ApiError.
        val errorType = PostAdvertErrorType().type
        emit(apiCall<AdvertWrapper, ApiError>(PostAdvertRequest(this@AdvertRepositoryImpl, advertRequest), errorType))
    }.flowOn(ioDispatcher)

    override fun getAdEditOverrides(advertId: String): Flow<CallState<AdEditOverride, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        emit(apiCall({ advertService.getAdEditOverrides(advertId) }))
    }.flowOn(ioDispatcher)

    override fun markAdAsSale(advertId: String): Flow<CallState<MarkAdvertResult, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        emit(apiCall(MarkAdAsSaleRequest(this@AdvertRepositoryImpl, advertId)))
    }.flowOn(ioDispatcher)

    override fun markAdAsSold(advertId: String): Flow<CallState<MarkAdvertResult, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        emit(apiCall(MarkAdAsSoldRequest(this@AdvertRepositoryImpl, advertId)))
    }.flowOn(ioDispatcher)

    /**
     * Void means a successful call carries no usable value, only the success or error state.
     */
    override fun markAdAsSoldOutsideTise(advertId: String): Flow<CallState<Void, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        emit(apiCall(MarkAdAsSoldOutsideTiseRequest(this@AdvertRepositoryImpl, advertId)))
    }.flowOn(ioDispatcher)

    override fun updateAdvertByShortId(shortId: String, advertRequest: AdvertRequest): Flow<CallState<AdvertWrapper, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        // Uses its own TypeToken subclass in the same way as postAdvert, so update errors are also
        // parsed as ApiError.
        val errorType = UpdateAdvertErrorType().type
        emit(
            apiCall<AdvertWrapper, ApiError>(
                UpdateAdvertByShortIdRequest(this@AdvertRepositoryImpl, shortId, advertRequest),
                errorType
            )
        )
    }.flowOn(ioDispatcher)

    override fun deleteAdvert(shortId: String): Flow<CallState<Void, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        emit(apiCall({ advertService.deleteAdvertByShortId(shortId) }))
    }.flowOn(ioDispatcher)

    override fun getSearchFilters(params: Map<String, String>): Flow<CallState<SearchFiltersSet, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        emit(
            apiCallWithFilter(SearchFiltersRequest(this@AdvertRepositoryImpl, params), { it.result })
        )
    }.flowOn(ioDispatcher)

    override fun postLike(adId: String): Flow<CallState<Reward, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        emit(apiCall(PostLikeRequest(this@AdvertRepositoryImpl, adId)))
    }.flowOn(ioDispatcher)

    override fun deleteLike(adId: String): Flow<CallState<Void, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        emit(apiCall({ advertService.deleteLike(adId) }))
    }.flowOn(ioDispatcher)

    override fun getAdvertTranslations(advertId: String): Flow<CallState<AdvertTranslations, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        emit(apiCallWithFilter({ advertService.getAdvertTranslations(advertId) }, { it.result }))
    }.flowOn(ioDispatcher)

    // Comma-separated values become repeated query parameters, except for keys in nonSplittableAdvertParamsSet.
    internal fun buildRequestUrl(baseUrl: String, params: Map<String, String>): String {
        // buildUpon keeps any query already in baseUrl, and the new parameters are appended after
        // it.
        val uriBuilder = Uri.parse(baseUrl).buildUpon()
        // A pair whose key or value is empty is skipped and adds nothing to the URL.
        params.forEach { (key, paramValue) ->
            if (key.isNotEmpty() && paramValue.isNotEmpty()) {
                if (!nonSplittableAdvertParamsSet.contains(key) && paramValue.contains(",")) {
                    // For example, key "brand" with value "a,b" gives brand=a&brand=b, whereas key
                    // "search" with the same value gives one parameter with the comma encoded as
                    // %2C.
                    paramValue.split(",").forEach { uriBuilder.appendQueryParameter(key, it) }
                } else {
                    uriBuilder.appendQueryParameter(key, paramValue)
                }
            }
        }
        // The returned string is already percent-encoded by Uri.Builder.
        return uriBuilder.build().toString()
    }
}
