/*
 * Fetches Stripe payouts from stripeApiService, returning the call's result as is.
 */
package com.solveren.tise.data.repo

internal suspend fun StripeRepositoryImpl.getStripePayoutsResponse() = stripeApiService.getStripePayouts()
