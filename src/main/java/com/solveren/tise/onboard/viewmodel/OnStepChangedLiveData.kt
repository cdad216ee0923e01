/*
 * Supplies a fresh MutableLiveData holding an OnboardViewModel.OnboardStep; each call creates a
 * separate instance.
 */
package com.solveren.tise.onboard.viewmodel

import androidx.lifecycle.MutableLiveData

internal object OnStepChangedLiveData : () -> MutableLiveData<OnboardViewModel.OnboardStep> {
    override fun invoke(): MutableLiveData<OnboardViewModel.OnboardStep> {
        return MutableLiveData()
    }
}
