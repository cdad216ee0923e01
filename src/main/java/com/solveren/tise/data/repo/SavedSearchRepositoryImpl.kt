/*
 * Implements SavedSearchRepository on top of SavedSearchService, mapping the list, create, update
 * and delete operations to one service call each. Every method wraps its call in apiCall, whose
 * CallState, with ApiError as the error type, is the second emission. Because flow builders run
 * once per collector, nothing is requested until collection starts, and each new collection sends
 * the request again.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.SavedSearchService
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.search.SaveSearchRequest
import com.solveren.tise.domain.model.search.Search
import com.solveren.tise.domain.repo.SavedSearchRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Each method returns a cold flow: LoadingFromNetwork, then the call's result. flowOn runs the
 * call on ioDispatcher.
 */
class SavedSearchRepositoryImpl(
    private val service: SavedSearchService,
    private val ioDispatcher: CoroutineDispatcher,
) : BaseRepository(), SavedSearchRepository {

    /**
     * Success carries a ResultsResponse of Search items.
     */
    override fun getSavedSearches(): Flow<CallState<ResultsResponse<Search>, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        emit(apiCall { service.getSavedSearches() })
    }.flowOn(ioDispatcher)

    /**
     * Create, update and delete use Void as the payload, so success reports only the outcome and
     * no body.
     */
    override fun postSaveSearch(saveSearchRequest: SaveSearchRequest): Flow<CallState<Void, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        emit(apiCall { service.postSaveSearch(saveSearchRequest) })
    }.flowOn(ioDispatcher)

    override fun updateSavedSearch(
        id: String,
        saveSearchRequest: SaveSearchRequest
    ): Flow<CallState<Void, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        emit(apiCall { service.updateSavedSearch(id, saveSearchRequest) })
    }.flowOn(ioDispatcher)

    override fun deleteSavedSearch(id: String): Flow<CallState<Void, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        emit(apiCall { service.deleteSavedSearch(id) })
    }.flowOn(ioDispatcher)
}
