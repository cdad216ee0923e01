/*
 * Gives a fresh MutableLiveData<String> with no value on each invoke.
 */
package com.solveren.tise.onboard.viewmodel

import androidx.lifecycle.MutableLiveData

internal object OnboardViewModelErrorLiveData : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> = MutableLiveData()
}
