/*
 * Factory returning a new empty MutableLiveData<Boolean> on each call.
 */
package com.solveren.tise.onboard.viewmodel

import androidx.lifecycle.MutableLiveData

internal object OnboardViewModelDobValidLiveData : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
}
