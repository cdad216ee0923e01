/*
 * Forwards a token to the Stripe service's managed-source post call.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.StripeApiService

/**
 * The request body is a one-entry map keyed "token".
 */
internal suspend fun postStripeManagedSourceResponse(
    stripeApiService: StripeApiService,
    token: String
) = stripeApiService.postStripeManagedSource(
    hashMapOf("token" to token)
)
