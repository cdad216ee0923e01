/*
 * Each invoke returns a new MutableLiveData for
 * CreateEditBottomActionsContainer.BottomActionsState; it has no initial value, so observers get
 * nothing until one is set.
 */
package com.solveren.tise.createedit.viewmodel

import androidx.lifecycle.MutableLiveData
import com.solveren.tise.createedit.view.containers.CreateEditBottomActionsContainer

private object BottomActionsStateLiveDataFactory : () -> MutableLiveData<CreateEditBottomActionsContainer.BottomActionsState> {
    override fun invoke() = MutableLiveData<CreateEditBottomActionsContainer.BottomActionsState>()
}
