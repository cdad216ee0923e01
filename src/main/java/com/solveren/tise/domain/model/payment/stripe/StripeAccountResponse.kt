/*
 * Wraps the account returned by one response; the account may be null.
 */
package com.solveren.tise.domain.model.payment.stripe

data class StripeAccountResponse(
    val account: StripeAccount?
)
