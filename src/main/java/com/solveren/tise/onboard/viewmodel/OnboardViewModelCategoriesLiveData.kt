/*
 * Creates an empty MutableLiveData holding a list of Category on each invoke.
 */
package com.solveren.tise.onboard.viewmodel

import androidx.lifecycle.MutableLiveData

import com.solveren.tise.domain.model.ad.Category

internal object OnboardViewModelCategoriesLiveData : () -> MutableLiveData<List<Category>> {
    override fun invoke(): MutableLiveData<List<Category>> = MutableLiveData()
}
