/*
 * Holds the last4 string returned in a managed source response.
 */
package com.solveren.tise.domain.model.payment.stripe

import androidx.annotation.Keep

@Keep
data class StripeManagedSourceResponse(
    val last4: String
)
