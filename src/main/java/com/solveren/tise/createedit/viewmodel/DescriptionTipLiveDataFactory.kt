/*
 * Each invoke returns a new Boolean MutableLiveData that starts at false rather than empty.
 */
package com.solveren.tise.createedit.viewmodel

import androidx.lifecycle.MutableLiveData

private object DescriptionTipLiveDataFactory : () -> MutableLiveData<Boolean> {
    override fun invoke() = MutableLiveData(false)
}
