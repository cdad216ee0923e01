/*
 * Loads another user's profile by username for a dialog, exposing a loading flag, the loaded
 * profile and a one-shot dismiss signal. getUser collects the repository flow in viewModelScope
 * and updates the flag on each state. A success with data publishes the user. A success without
 * data, or an error, clears the flag and fires dismissModal instead.
 */
package com.solveren.tise.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.user.profile.Other
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

class SecondChanceDialogViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {
    val userFetchInProgress: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val dismissModal: SingleLiveEvent<Void> by lazy { SingleLiveEvent() }
    val user: MutableLiveData<Other> by lazy { MutableLiveData() }
    fun getUser(username: String) {
        // Set before the coroutine starts, so the loading state shows even before the flow's first
        // emission.
        userFetchInProgress.value = true
        viewModelScope.launch {
            userRepository.getUserByUsername(username).collect {
                when (it) {
                    is CallState.LoadingFromNetwork -> userFetchInProgress.value = true
                    is CallState.Success -> {
                        userFetchInProgress.value = false
                        it.data?.let {
                            user.value = it
                        } ?: return@collect dismissModal.call()
                    }
                    is CallState.Error -> {
                        userFetchInProgress.value = false
                        dismissModal.call()
                    }
                }
            }
        }
    }
}
