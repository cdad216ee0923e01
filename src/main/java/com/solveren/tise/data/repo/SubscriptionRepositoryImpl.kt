/*
 * Turns each subscription network call into a cold flow that first emits a loading state, then the
 * result of BaseRepository's apiCall wrapping the service call. The work runs on the injected
 * dispatcher. Nothing is sent until the flow is collected, and each new collection sends the
 * request again.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.SubscriptionService
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.subscription.Subscription
import com.solveren.tise.domain.model.subscription.SubscriptionRequest
import com.solveren.tise.domain.model.subscription.SubscriptionResponse
import com.solveren.tise.domain.repo.SubscriptionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SubscriptionRepositoryImpl(private val service: SubscriptionService, val ioDispatcher: CoroutineDispatcher) : BaseRepository(), SubscriptionRepository{

    override fun createSubscription(type: String, publisherID: String): Flow<CallState<SubscriptionResponse, ApiError>> = flow {
        // Emitted before the call suspends, so a collector can show progress before any result.
        emit(CallState.LoadingFromNetwork())
        // publisherID is wrapped in a SubscriptionRequest body here, but update and delete pass it
        // as its own argument.
        val response = apiCall{service.postSubscription(type, SubscriptionRequest(publisherID))}
        emit(response)
    }.flowOn(ioDispatcher)

    override fun updateSubscription(type: String, publisherID: String, subscription: Subscription): Flow<CallState<Unit, ApiError>> = flow{
        emit(CallState.LoadingFromNetwork())
        // flowOn moves this block, the service call included, onto ioDispatcher; the collector
        // keeps its own context.
        val response = apiCall{service.putSubscription(type, publisherID, subscription)}
        emit(response)
    }.flowOn(ioDispatcher)

    override fun deleteSubscription(type: String, publisherID: String): Flow<CallState<Unit, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        val response = apiCall{service.deleteSubscription(type, publisherID)}
        emit(response)
    }.flowOn(ioDispatcher)
}
