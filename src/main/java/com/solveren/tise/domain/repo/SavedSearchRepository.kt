/*
 * Declares list, create, update and delete operations for saved searches. Only the listing returns
 * data; the others yield Void on success.
 */
package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.search.SaveSearchRequest
import com.solveren.tise.domain.model.search.Search
import kotlinx.coroutines.flow.Flow

interface SavedSearchRepository {

    fun getSavedSearches(): Flow<CallState<ResultsResponse<Search>, ApiError>>

    fun postSaveSearch(
        saveSearchRequest: SaveSearchRequest
    ): Flow<CallState<Void, ApiError>>

    /**
     * Reuses the request type used for creation, so the same object can be built for both paths,
     * with id selecting the entry to change.
     */
    fun updateSavedSearch(
        id: String,
        saveSearchRequest: SaveSearchRequest
    ): Flow<CallState<Void, ApiError>>

    fun deleteSavedSearch(id: String): Flow<CallState<Void, ApiError>>


}
