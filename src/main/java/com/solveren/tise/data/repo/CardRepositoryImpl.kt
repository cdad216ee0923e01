/*
 * Exposes a card lookup as a cold flow that reports loading first and then the outcome of a
 * network request made on the injected dispatcher.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.CardApiService
import com.solveren.tise.domain.model.cards.CardResponse
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.repo.CardRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CardRepositoryImpl(
    private val apiService: CardApiService,
    private val ioDispatcher: CoroutineDispatcher
) : BaseRepository(), CardRepository {

    override fun getCard(id: String): Flow<CallState<CardResponse, ApiError>> = flow {
        // Collectors get the loading state before the request starts, so they can show progress
        // during the call.
        emit(CallState.LoadingFromNetwork())
        emit(apiCall { apiService.getCard(id) })
    }.flowOn(ioDispatcher)
}
