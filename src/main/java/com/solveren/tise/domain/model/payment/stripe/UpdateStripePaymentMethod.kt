package com.solveren.tise.domain.model.payment.stripe

/**
 * Changes to a saved card; a null field is left out of the request and stays as it is.
 */
data class UpdateStripePaymentMethod(
    val default: Boolean? = null,
    val nickname: String? = null,
)
