package com.solveren.tise.data.remote.services

import com.solveren.tise.domain.model.subscription.Subscription
import com.solveren.tise.domain.model.subscription.SubscriptionRequest
import com.solveren.tise.domain.model.subscription.SubscriptionResponse

import kotlin.Unit

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Subscriptions to publishers
 */
interface SubscriptionService {

    /**
     * Subscribe to a publisher
     */
    @POST("/api/subscriptions/{type}")
    suspend fun postSubscription(
        @Path("type") type: String,
        @Body subscriptionRequest: SubscriptionRequest,
    ): Response<SubscriptionResponse?>

    /**
     * Update a subscription to a publisher
     */
    @PUT("/api/subscriptions/{type}/{publisherId}")
    suspend fun putSubscription(
        @Path("type") type: String,
        @Path("publisherId") publisherID: String,
        @Body subscription: Subscription,
    ): Response<Unit?>

    /**
     * Unsubscribe from a publisher
     */
    @DELETE("/api/subscriptions/{type}/{publisherId}")
    suspend fun deleteSubscription(
        @Path("type") type: String,
        @Path("publisherId") publisherID: String,
    ): Response<Unit?>
}
