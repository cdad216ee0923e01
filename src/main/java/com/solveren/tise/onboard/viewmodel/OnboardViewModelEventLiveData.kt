/*
 * Builds a new, empty MutableLiveData of the view model's Event type per call.
 */
package com.solveren.tise.onboard.viewmodel

import androidx.lifecycle.MutableLiveData

internal object OnboardViewModelEventLiveData : () -> MutableLiveData<OnboardViewModel.Event> {
    override fun invoke(): MutableLiveData<OnboardViewModel.Event> = MutableLiveData()
}
