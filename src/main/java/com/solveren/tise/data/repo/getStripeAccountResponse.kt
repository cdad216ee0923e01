/*
 * Fetches the Stripe account from stripeApiService, returning the call's result as is.
 */
package com.solveren.tise.data.repo

internal suspend fun StripeRepositoryImpl.getStripeAccountResponse() = stripeApiService.getStripeAccount()
