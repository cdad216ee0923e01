/*
 * Fetches payment balances from stripeApiService, taking no arguments and adding no processing.
 */
package com.solveren.tise.data.repo

internal suspend fun StripeRepositoryImpl.getPaymentBalancesResponse() = stripeApiService.getPaymentBalances()
