/*
 * Bundles a bid on an ad with its currency and context; the payment ids, chargeable amount and
 * shipping are optional and default to null.
 */
package com.solveren.tise.domain.model.payment

data class StripePaymentRequest(
    val context: String,
    val adId: String,
    val bidAmount: Int,
    val currency: String,

    val paymentId: String? = null,
    val paymentMethodId: String? = null,
    val valueCode: String? = null,
    val paymentIntentId: String? = null,

    val chargeableAmount: Int? = null,
    val shipping: Preflight.Shipping? = null
)
