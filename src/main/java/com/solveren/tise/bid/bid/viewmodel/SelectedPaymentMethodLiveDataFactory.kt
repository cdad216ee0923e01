/*
 * Builds a fresh, empty SingleLiveEvent for the selected payment method each time this function
 * object is invoked, so each caller gets its own holder.
 */
package com.solveren.tise.bid.bid.viewmodel

import com.solveren.tise.payment.data.SelectedPaymentMethod
import com.solveren.tise.utils.SingleLiveEvent

internal object SelectedPaymentMethodLiveDataFactory :
        () -> SingleLiveEvent<SelectedPaymentMethod> {
    override fun invoke(): SingleLiveEvent<SelectedPaymentMethod> = SingleLiveEvent()
}
