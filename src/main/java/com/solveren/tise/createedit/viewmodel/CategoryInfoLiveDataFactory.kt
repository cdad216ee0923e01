/*
 * Each invoke returns a new string MutableLiveData with no initial value.
 */
package com.solveren.tise.createedit.viewmodel

import androidx.lifecycle.MutableLiveData

private object CategoryInfoLiveDataFactory : () -> MutableLiveData<String> {
    override fun invoke() = MutableLiveData<String>()
}
