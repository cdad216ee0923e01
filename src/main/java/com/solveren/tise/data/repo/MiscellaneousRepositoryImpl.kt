/*
 * Wraps three remote calls as cold flows, each emitting a loading state and then the single
 * CallState returned by a BaseRepository helper. flowOn moves both emissions and the request onto
 * the injected dispatcher. Nothing runs until collection, and each collection repeats the request.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.model.featuretoggle.toFeatureToggleRequest
import com.solveren.tise.data.remote.services.MiscellaneousApiService
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.featuretoggle.FeatureToggleResponse
import com.solveren.tise.domain.model.miscellaneous.RandomImage
import com.solveren.tise.domain.repo.MiscellaneousRepository
import java.util.HashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MiscellaneousRepositoryImpl(
    private val service: MiscellaneousApiService,
    private val ioDispatcher: CoroutineDispatcher
) :
    BaseRepository(), MiscellaneousRepository {

    override fun getRandomImages(): Flow<CallState<List<RandomImage>, ApiError>> = flow {
        // Loading is emitted before the request starts, so collectors always see it ahead of the
        // result.
        emit(CallState.LoadingFromNetwork())
        // The second lambda selects randomImages from the response body, so the emitted state
        // carries the list rather than its wrapper.
        val response = apiCallWithFilter(
            { service.getRandomImages() },
            { randomImagesResponse -> randomImagesResponse.randomImages }
        )
        emit(response)
    }.flowOn(ioDispatcher)

    override fun negotiateFeatureToggles(features: HashMap<String, String>): Flow<CallState<FeatureToggleResponse, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCallWithFilter(
                { service.negotiateFeatureToggles(features.toFeatureToggleRequest()) },
                { featureToggleResponse -> featureToggleResponse.result }
            )
            emit(response)
        }.flowOn(ioDispatcher)

    override fun checkTermsApproval(): Flow<CallState<Boolean, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        val response = apiCall { service.checkTermsApproval() }
        emit(response)
    }.flowOn(ioDispatcher)
}
