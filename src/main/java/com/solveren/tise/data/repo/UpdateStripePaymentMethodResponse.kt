/*
 * Passes a payment method id and its update body straight to the service's update call.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.StripeApiService
import com.solveren.tise.domain.model.payment.stripe.UpdateStripePaymentMethod

/**
 * The return type is inferred from updateStripePaymentMethod.
 */
internal suspend fun updateStripePaymentMethodResponse(
    stripeApiService: StripeApiService,
    id: String,
    method: UpdateStripePaymentMethod
) = stripeApiService.updateStripePaymentMethod(id, method)
