/*
 * Returns a new MutableLiveData of FieldStatus, empty until a status is posted.
 */
package com.solveren.tise.onboard.viewmodel

import androidx.lifecycle.MutableLiveData

internal object OnboardViewModelEmailStatusLiveData : () -> MutableLiveData<OnboardViewModel.FieldStatus> {
    override fun invoke(): MutableLiveData<OnboardViewModel.FieldStatus> = MutableLiveData()
}
