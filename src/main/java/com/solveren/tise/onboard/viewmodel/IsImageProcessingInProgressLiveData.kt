/*
 * Supplies a new, empty MutableLiveData<Boolean> each time it is invoked, so no instance is
 * shared.
 */
package com.solveren.tise.onboard.viewmodel

import androidx.lifecycle.MutableLiveData

internal object IsImageProcessingInProgressLiveData : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
