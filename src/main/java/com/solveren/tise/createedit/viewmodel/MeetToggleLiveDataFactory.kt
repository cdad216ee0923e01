/*
 * Each invoke returns a new Boolean MutableLiveData with no initial value, not one preset to
 * false.
 */
package com.solveren.tise.createedit.viewmodel

import androidx.lifecycle.MutableLiveData

private object MeetToggleLiveDataFactory : () -> MutableLiveData<Boolean> {
    override fun invoke() = MutableLiveData<Boolean>()
}
