/*
 * Supplies a new MutableLiveData carrying OnboardViewModel.ToggleSizeSelectionEvent values,
 * created afresh with no value on every invocation.
 */
package com.solveren.tise.onboard.viewmodel

import androidx.lifecycle.MutableLiveData

internal object ToggleSizeSelectionEventLiveData :
    () -> MutableLiveData<OnboardViewModel.ToggleSizeSelectionEvent> {
    override fun invoke(): MutableLiveData<OnboardViewModel.ToggleSizeSelectionEvent> {
        return MutableLiveData()
    }
}
