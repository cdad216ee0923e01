package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.subscription.Subscription
import com.solveren.tise.domain.model.subscription.SubscriptionResponse
import kotlinx.coroutines.flow.Flow

/**
 * Contains the Subscription repository
 */
interface SubscriptionRepository {


    // Updates an existing subscription
    fun updateSubscription(
        type: String,
        publisherID: String,
        subscription: Subscription
    ): Flow<CallState<Unit, ApiError>>

    // Creates a new subscription for a given entity
    fun createSubscription(
        type: String,
        publisherID: String
    ): Flow<CallState<SubscriptionResponse, ApiError>>

    // Deletes an existing subscription
    fun deleteSubscription(
        type: String,
        publisherID: String
    ): Flow<CallState<Unit, ApiError>>


}
