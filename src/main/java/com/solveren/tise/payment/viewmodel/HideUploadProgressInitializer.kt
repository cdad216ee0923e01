/*
 * Each invoke builds and returns a new SingleLiveEvent with a Void payload.
 */
package com.solveren.tise.payment.viewmodel

import com.solveren.tise.utils.SingleLiveEvent

private object HideUploadProgressInitializer : Function0<SingleLiveEvent<Void>> {
    override fun invoke(): SingleLiveEvent<Void> = SingleLiveEvent()
}
