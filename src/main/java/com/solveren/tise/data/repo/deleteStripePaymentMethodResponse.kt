/*
 * Deletes a Stripe payment method by id, returning the stripeApiService call's result directly.
 */
package com.solveren.tise.data.repo

internal suspend fun StripeRepositoryImpl.deleteStripePaymentMethodResponse(id: String) = 
    stripeApiService.deleteStripePaymentMethod(id)
