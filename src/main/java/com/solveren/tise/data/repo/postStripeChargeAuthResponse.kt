package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.payment.Preflight
import com.solveren.tise.domain.model.payment.StripePaymentRequest

// Empty optional ids are sent as null
internal suspend fun StripeRepositoryImpl.postStripeChargeAuthResponse(context: String, adId: String, bidAmount: Int,
    currency: String, paymentId: String?,
    paymentMethodId: String?,
    valueCode: String?, paymentIntentId: String?,
    chargeableAmount: Int?, shipping: Preflight.Shipping?) =
    stripeApiService.postStripeChargeAuth(
        StripePaymentRequest(
            context, adId, bidAmount, currency,
            if (paymentId.isNullOrEmpty()) null else paymentId,
            if (paymentMethodId.isNullOrEmpty()) null else paymentMethodId,
            if (valueCode.isNullOrEmpty()) null else valueCode,
            if (paymentIntentId.isNullOrEmpty()) null else paymentIntentId,
            chargeableAmount, shipping
        )
    )
