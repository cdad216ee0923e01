/*
 * Supplies material search results as a cold flow that reports loading and then the remote call's
 * outcome, with the work run on the injected dispatcher.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.MaterialService
import com.solveren.tise.domain.model.ad.Material
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.repo.MaterialRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MaterialRepositoryImpl @Inject constructor(
    private val service: MaterialService,
    val ioDispatcher: CoroutineDispatcher,
) : BaseRepository(), MaterialRepository {

    override fun getMaterials(searchKey: String?): Flow<CallState<ResultsResponse<Material>, ApiError>> = flow {
        // Collectors always receive a loading state before the network result, so they can show
        // progress while the call runs.
        emit(CallState.LoadingFromNetwork())
        // searchKey, null included, goes unchanged to the service; whatever apiCall returns is
        // emitted as-is.
        val response = apiCall { service.getMaterials(searchKey) }
        emit(response)
    }.flowOn(ioDispatcher)
}
