package com.solveren.tise.domain.model.payment

/**
 * Answer to confirming a Vipps payment; message, when present, is shown to the user.
 */
data class ConfirmVippsPaymentResponse(
    val message: String?,
)
