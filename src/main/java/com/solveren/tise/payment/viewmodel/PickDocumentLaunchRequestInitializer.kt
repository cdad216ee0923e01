/*
 * Each invoke returns a newly built SingleLiveEvent that carries a Boolean payload.
 */
package com.solveren.tise.payment.viewmodel

import com.solveren.tise.utils.SingleLiveEvent

private object PickDocumentLaunchRequestInitializer : Function0<SingleLiveEvent<Boolean>> {
    override fun invoke(): SingleLiveEvent<Boolean> = SingleLiveEvent()
}
