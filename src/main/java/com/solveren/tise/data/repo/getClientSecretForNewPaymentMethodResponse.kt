/*
 * Requests a client secret for a new payment method, returning the service result as is.
 */
package com.solveren.tise.data.repo

internal suspend fun StripeRepositoryImpl.getClientSecretForNewPaymentMethodResponse() = stripeApiService.getClientSecretForNewPaymentMethod()
