/*
 * Fetches saved Stripe payment methods from stripeApiService, returning its result as is.
 */
package com.solveren.tise.data.repo

internal suspend fun StripeRepositoryImpl.getStripePaymentMethodsResponse() = stripeApiService.getStripePaymentMethods()
