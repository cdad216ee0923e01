/*
 * Each invoke yields a new MutableLiveData<Date> with no value yet.
 */
package com.solveren.tise.onboard.viewmodel

import androidx.lifecycle.MutableLiveData

import java.util.Date

internal object OnboardViewModelDobLiveData : () -> MutableLiveData<Date> {
    override fun invoke(): MutableLiveData<Date> = MutableLiveData()
}
