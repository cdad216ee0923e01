/*
 * Supplies a fresh MutableLiveData for OnboardViewModel.FieldStatus on every call; it starts with
 * no value.
 */
package com.solveren.tise.onboard.viewmodel

import androidx.lifecycle.MutableLiveData

internal object LastNameStatusLiveData :
    () -> MutableLiveData<OnboardViewModel.FieldStatus> {
    override fun invoke(): MutableLiveData<OnboardViewModel.FieldStatus> {
        return MutableLiveData()
    }
}
