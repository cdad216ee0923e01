/*
 * Passes a Stripe account update request as-is to the service's put call.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.StripeApiService
import com.solveren.tise.domain.model.payment.stripe.StripeAccountUpdateRequest

/**
 * Returns whatever putStripeAccount returns, since the type is inferred.
 */
internal suspend fun updateStripeAccountResponse(
    stripeApiService: StripeApiService,
    request: StripeAccountUpdateRequest
) = stripeApiService.putStripeAccount(request)
