/*
 * Holds the verification URL from a created Vipps payment response.
 */
package com.solveren.tise.domain.model.payment

data class CreateVippsPaymentResponse(
    val verificationUrl: String
)
