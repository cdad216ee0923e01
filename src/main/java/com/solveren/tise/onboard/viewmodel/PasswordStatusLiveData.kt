/*
 * Supplies a fresh MutableLiveData for OnboardViewModel.FieldStatus on every call; observers get
 * nothing until set.
 */
package com.solveren.tise.onboard.viewmodel

import androidx.lifecycle.MutableLiveData

internal object PasswordStatusLiveData : () -> MutableLiveData<OnboardViewModel.FieldStatus> {
    override fun invoke(): MutableLiveData<OnboardViewModel.FieldStatus> {
        return MutableLiveData()
    }
}
