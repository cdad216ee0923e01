package com.solveren.tise.domain.model.payment

/**
 * One payment, wrapped in a result field.
 */
data class PaymentResponse(
    val result: Payment?,
)
