/*
 * Success flag, optional message and optional Stripe payment intent.
 */
package com.solveren.tise.domain.model.payment

data class StripeChargeAuthResponse(
    val success: Boolean,
    val message: String?,
    val paymentIntent: PaymentIntent?,
)
