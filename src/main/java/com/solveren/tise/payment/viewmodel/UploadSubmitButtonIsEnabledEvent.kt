/*
 * Each invocation of this function object creates a new SingleLiveEvent that carries Boolean
 * values.
 */
package com.solveren.tise.payment.viewmodel

import com.solveren.tise.utils.SingleLiveEvent

object UploadSubmitButtonIsEnabledEvent : () -> SingleLiveEvent<Boolean> {
    override fun invoke(): SingleLiveEvent<Boolean> = SingleLiveEvent()
}
