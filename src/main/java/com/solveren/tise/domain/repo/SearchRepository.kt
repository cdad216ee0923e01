/*
 * Declares search operations: typed result sections, saving a chosen result, deleting one or all
 * searches, and user search either by query or by URL.
 */
package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.search.ResultSection
import com.solveren.tise.domain.model.search.SaveSearchResultRequest
import com.solveren.tise.domain.model.search.SearchType
import com.solveren.tise.domain.model.search.UserSearchResult
import kotlinx.coroutines.flow.Flow

interface SearchRepository {

    /**
     * search and context may be null, but countryCode is required and has no default, so callers
     * must always supply it.
     */
    fun getSearchResults(
        type: SearchType,
        search: String?,
        countryCode: String,
        context: String?,
    ): Flow<CallState<List<ResultSection>, ApiError>>


    /**
     * Returns a ResultSection.Item, a type nested in ResultSection, rather than Void.
     */
    fun postSearchResult(
        request: SaveSearchResultRequest
    ): Flow<CallState<ResultSection.Item, ApiError>>

    fun deleteAllSearches(): Flow<CallState<Void, ApiError>>

    fun deleteSearch(id: String): Flow<CallState<Void, ApiError>>

    fun getUserSearchResults(
        search: String?,
        countryCode: String,
        context: String?,
    ): Flow<CallState<UserSearchResult, ApiError>>

    /**
     * Returns the same type as getUserSearchResults, so one consumer can handle results from both
     * calls.
     */
    fun getUserSearchResultsByUrl(url: String): Flow<CallState<UserSearchResult, ApiError>>
}
