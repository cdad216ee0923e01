/*
 * Supplies a new MutableLiveData of SizeBundle per call; it holds no value until set.
 */
package com.solveren.tise.onboard.viewmodel

import androidx.lifecycle.MutableLiveData

import com.solveren.tise.onboard.data.model.SizeBundle

internal object SizeBundleLiveData : () -> MutableLiveData<SizeBundle> {
    override fun invoke(): MutableLiveData<SizeBundle> {
        return MutableLiveData()
    }
}
