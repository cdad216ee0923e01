/*
 * Wraps each search-related network call in a cold flow that first emits a loading state and then
 * a single result, with the work shifted onto the injected dispatcher by flowOn. Every method
 * follows the same steps: emit CallState.LoadingFromNetwork, run the service call through
 * BaseRepository's apiCall or apiCallWithFilter, and emit what that returns. apiCallWithFilter
 * also maps the response body, here to its result sections or to the sections plus the next value.
 * Nothing runs until the flow is collected, and each collection repeats the request.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.SearchService
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.search.ResultSection
import com.solveren.tise.domain.model.search.SaveSearchResultRequest
import com.solveren.tise.domain.model.search.SearchType
import com.solveren.tise.domain.model.search.UserSearchResult
import com.solveren.tise.domain.repo.SearchRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Holds no mutable state, so each flow builds its request only from its own arguments.
 */
class SearchRepositoryImpl(
    private val service: SearchService,
    val ioDispatcher: CoroutineDispatcher,
) : BaseRepository(), SearchRepository {

    override fun getSearchResults(
        type: SearchType,
        search: String?,
        countryCode: String,
        context: String?
    ): Flow<CallState<List<ResultSection>, ApiError>> =
        flow {
            // Emitted before the call, so a collector sees two values: this loading state, then
            // the call's outcome.
            emit(CallState.LoadingFromNetwork())
            // The filter keeps only results.sections, so the next value is dropped here, unlike in
            // getUserSearchResults.
            val response = apiCallWithFilter(
                call = {
                    when (type) {
                        // Only the USER branch passes context; the else branch covers every other
                        // SearchType and sends neither countryCode nor context.
                        SearchType.BRAND ->
                            service.getBrandSearchResults(
                                search,
                                countryCode
                            )
                        SearchType.LIST ->
                            service.getListSearchResults(
                                search,
                                countryCode
                            )
                        SearchType.USER ->
                            service.getUserSearchResults(
                                search,
                                countryCode,
                                context
                            )
                        else -> service.getTopSearchResults(search)
                    }
                },
                filter = { resultsResponse -> resultsResponse.results.sections }
            )
            // flowOn runs both emits and the call on ioDispatcher, while the collector still
            // receives values in its own context.
            emit(response)
        }.flowOn(ioDispatcher)

    /**
     * Uses the same user endpoint as the USER case above but keeps next alongside the sections in
     * a UserSearchResult.
     */
    override fun getUserSearchResults(
        search: String?,
        countryCode: String,
        context: String?
    ): Flow<CallState<UserSearchResult, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCallWithFilter(
                call = {
                    service.getUserSearchResults(
                        search,
                        countryCode,
                        context
                    )
                },
                filter = { resultsResponse ->
                    UserSearchResult(
                        resultsResponse.results.sections,
                        resultsResponse.next)
                }
            )
            emit(response)
        }.flowOn(ioDispatcher)

    /**
     * The url goes to the service unchanged, with no country code or context added.
     */
    override fun getUserSearchResultsByUrl(url: String): Flow<CallState<UserSearchResult, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCallWithFilter(
                call = {
                    service.getUserSearchResultsByUrl(url)
                },
                filter = { resultsResponse ->
                    UserSearchResult(
                        resultsResponse.results.sections,
                        resultsResponse.next)
                }
            )
            emit(response)
        }.flowOn(ioDispatcher)


    override fun deleteSearch(
        id: String
    ): Flow<CallState<Void, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCall {
                service.deleteSearch(id)
            }
            emit(response)
        }.flowOn(ioDispatcher)

    override fun deleteAllSearches(): Flow<CallState<Void, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCall {
                // Sends the literal id "all" to the same endpoint deleteSearch uses, rather than
                // calling a separate endpoint.
                service.deleteSearch("all")
            }
            emit(response)
        }.flowOn(ioDispatcher)

    override fun postSearchResult(request: SaveSearchResultRequest): Flow<CallState<ResultSection.Item, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            // Uses plain apiCall, so the response body is emitted as is, without a filter.
            val response = apiCall {
                service.postSearchResult(request)
            }
            emit(response)
        }.flowOn(ioDispatcher)
}
