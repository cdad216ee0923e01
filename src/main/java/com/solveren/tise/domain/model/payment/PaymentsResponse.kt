/*
 * A list of payments plus a nullable next string.
 */
package com.solveren.tise.domain.model.payment

data class PaymentsResponse(
    val results: List<Payment>,
    val next: String?,
)
