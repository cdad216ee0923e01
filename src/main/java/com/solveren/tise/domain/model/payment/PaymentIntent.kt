/*
 * Payment intent ID, client secret and status string.
 */
package com.solveren.tise.domain.model.payment

data class PaymentIntent(
    val id: String,
    val clientSecret: String,
    val status: String,
)
