/*
 * Each invoke returns a new Boolean MutableLiveData that starts at false rather than empty.
 */
package com.solveren.tise.createedit.viewmodel

import androidx.lifecycle.MutableLiveData

private object BrandFieldEnabledLiveDataFactory : () -> MutableLiveData<Boolean> {
    override fun invoke() = MutableLiveData(false)
}
