/*
 * Supplies a new, empty MutableLiveData<Boolean> on each call, with no initial value set.
 */
package com.solveren.tise.onboard.viewmodel

import androidx.lifecycle.MutableLiveData

internal object IsFinishedWithSuccessLiveData : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
