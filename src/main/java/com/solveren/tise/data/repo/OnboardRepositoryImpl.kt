/*
 * Fetches onboarding size data as a cold Flow: each collection emits a loading state, then
 * whatever CallState apiCall returns for the service request.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.OnboardApiService
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.onboard.SizeResponse
import com.solveren.tise.domain.repo.OnboardRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OnboardRepositoryImpl(internal  val service: OnboardApiService,
                            private val ioDispatcher: CoroutineDispatcher):
    BaseRepository(), OnboardRepository {
    override fun getSizes(): Flow<CallState<SizeResponse, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        // Runs on ioDispatcher because flowOn shifts this upstream block there, while collectors
        // keep their own context.
        val response = apiCall { service.getSizes() }
        emit(response)
    }.flowOn(ioDispatcher)
}
