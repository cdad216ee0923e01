/*
 * Sends a push token through PushTokenService as a Flow that emits a loading state, then the
 * CallState from apiCall, with the request run on the injected IO dispatcher.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.PushTokenService
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.push.PushToken
import com.solveren.tise.domain.repo.PushTokenRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PushTokenRepositoryImpl(
    internal val pushTokenService: PushTokenService,
    private val ioDispatcher: CoroutineDispatcher
) : BaseRepository(), PushTokenRepository {

    /**
     * Nothing is sent until the returned Flow is collected, and each new collection sends the
     * token again.
     */
    override fun updateNotificationToken(tokenData: PushToken): Flow<CallState<Void, ApiError>> {
        return flow {
            emit(CallState.LoadingFromNetwork())
            val response = apiCall { pushTokenService.putPushToken(tokenData) }
            emit(response)
        }.flowOn(ioDispatcher)
    }

}
