/*
 * Nullable buyer and seller fees, shipping cost, original shipping cost and a submit message.
 */
package com.solveren.tise.domain.model.payment

data class PaymentFee(
    val buyerFeeAmount: Double?,
    val sellerFeeAmount: Double?,
    val shippingCost: Double?,
    val originalShippingCost: Double?,
    val paymentSubmitMessage: String?,
)
