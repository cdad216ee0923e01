/*
 * Each invoke returns a separate empty MutableLiveData for a list of Brand.
 */
package com.solveren.tise.onboard.viewmodel

import androidx.lifecycle.MutableLiveData

import com.solveren.tise.domain.model.ad.Brand

internal object OnboardViewModelHighlightedBrandsLiveData : () -> MutableLiveData<List<Brand>> {
    override fun invoke(): MutableLiveData<List<Brand>> = MutableLiveData()
}
