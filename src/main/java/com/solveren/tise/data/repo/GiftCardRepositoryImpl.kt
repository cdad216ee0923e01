/*
 * Shares a gift card by email and reports progress as a flow of CallState values: first a loading
 * state, then the result of apiCall, with the work moved onto the injected ioDispatcher.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.model.giftcard.GiftCardShareEmailRequest
import com.solveren.tise.data.remote.services.GiftCardApiService
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.repo.GiftCardRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GiftCardRepositoryImpl @Inject constructor(
    private val giftCardApiService: GiftCardApiService,
    val ioDispatcher: CoroutineDispatcher
) : BaseRepository(), GiftCardRepository {

    override fun shareGiftCardByEmail(id: String, email: String): Flow<CallState<Void, ApiError>> = flow {
        // Collectors see this before the request starts, and each new collection repeats both
        // emissions and the request.
        emit(CallState.LoadingFromNetwork())
        emit( apiCall { giftCardApiService.shareGiftCardByEmail(id, GiftCardShareEmailRequest(email)) })
    }.flowOn(ioDispatcher)

}
