/*
 * Tracks the user's vacation-mode setting for a screen and turns switch clicks into one-off
 * events. Repository flows of CallState are collected in viewModelScope and mapped by updateResult
 * into a Resource in the vacationMode LiveData. Each successful response also stores its message
 * in previousMessage, which updateVacationMode checks to skip an activation request whose message
 * has not changed. onVacationModeClicked only emits an Event: PromptMembership when a non-member
 * turns the switch on, otherwise UpdateVacationMode, which the observer is expected to answer with
 * updateVacationMode.
 */
package com.solveren.tise.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.user.VacationMode
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.domain.utils.Resource
import javax.inject.Inject
import kotlinx.coroutines.launch

class VacationModeViewModel @Inject constructor(private val userRepository: UserRepository,
                                                private val userPrefHelper: UserPrefHelper) : ViewModel() {

    sealed class Event {
        object PromptMembership : Event()
        object UpdateVacationMode : Event()
    }

    /**
     * Message from the last successful response; it stays empty until one arrives, and a Success
     * with null data also resets it to empty.
     */
    private var previousMessage = ""
    private val _event by lazy { MutableLiveData<Event>() }
    val event: LiveData<Event> get() = _event

    private val _vacationMode by lazy { MutableLiveData<Resource<VacationMode>>() }
    val vacationMode: LiveData<Resource<VacationMode>> get() = _vacationMode


    /**
     * Any CallState other than these three leaves the current Resource untouched. Both get and
     * update requests feed through here, so either one refreshes previousMessage.
     */
    fun updateResult(state: CallState<VacationMode, ApiError>) {
        if (state is CallState.LoadingFromNetwork) {
            _vacationMode.value = Resource.loading()
        } else if (state is CallState.Success) {
            _vacationMode.value = Resource.success(state.data)
            previousMessage = state.data?.message ?: ""
        } else if (state is CallState.Error) {
            _vacationMode.value = Resource.error(state.errorMessage)
        }
    }

    fun getVacationMode() {
        viewModelScope.launch {
            userRepository.getVacationMode().collect { updateResult(it) }
        }
    }

    fun updateVacationMode(activate: Boolean, message: String, forceUpdate: Boolean = false) {
        // Without forceUpdate, only activations with a new message are sent: activate=true with
        // message "Away" after a success that returned "Away" does nothing, and activate=false is
        // never sent.
        if (forceUpdate || (activate && message != previousMessage)) {
            viewModelScope.launch {
                userRepository.updateVacationMode(activate, message)
                    .collect { updateResult(it) }
            }
        }
    }

    /**
     * Only switching on is gated by membership; switching off always emits UpdateVacationMode.
     */
    fun onVacationModeClicked(checked: Boolean) {
        if (checked) {
            if (!userPrefHelper.isMember()) {
                _event.value = Event.PromptMembership
                return
            }
        }
        _event.value = Event.UpdateVacationMode
    }
}
