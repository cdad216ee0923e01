/*
 * Each invocation of this function object builds a fresh SingleLiveEvent carrying a StripeAccount,
 * so every caller gets its own instance.
 */
package com.solveren.tise.payment.viewmodel

import com.solveren.tise.domain.model.payment.stripe.StripeAccount
import com.solveren.tise.utils.SingleLiveEvent

object UploadSuccessEvent : () -> SingleLiveEvent<StripeAccount> {
    override fun invoke(): SingleLiveEvent<StripeAccount> = SingleLiveEvent()
}
