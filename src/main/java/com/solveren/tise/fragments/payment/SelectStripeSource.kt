/*
 * Function object that marks the StripeSource it is given as selected by mutating it in place.
 */
package com.solveren.tise.fragments.payment

import com.solveren.tise.domain.model.payment.stripe.StripeSource

internal object SelectStripeSource : (StripeSource) -> Unit {
    override fun invoke(source: StripeSource) {
        source.isSelected = true
    }
}
