/*
 * Outcome of an in-app purchase, with optional message, data and payment intent.
 */
package com.solveren.tise.domain.model.payment

data class InAppPurchaseResponse(
    val success: Boolean,
    val message: String?,
    val data: InAppPurchaseData?,
    val paymentIntent: PaymentIntent?
)
