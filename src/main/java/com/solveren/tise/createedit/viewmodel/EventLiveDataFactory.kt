/*
 * Each invoke returns a new MutableLiveData for CreateEditTiseViewModel.Event with no initial
 * event.
 */
package com.solveren.tise.createedit.viewmodel

import androidx.lifecycle.MutableLiveData

private object EventLiveDataFactory : () -> MutableLiveData<CreateEditTiseViewModel.Event> {
    override fun invoke() = MutableLiveData<CreateEditTiseViewModel.Event>()
}
