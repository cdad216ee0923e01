/*
 * Holds logout state and the user-switch check for the settings screen. initiateLogout collects
 * the repository's logout flow in viewModelScope and republishes each emission as a Resource on
 * logoutState, which the view observes. canSwitchUser reads the front-end permissions from
 * preferences.
 */
package com.solveren.tise.settings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.domain.utils.Resource

import javax.inject.Inject

import kotlinx.coroutines.launch

class SettingsViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val userPrefHelper: UserPrefHelper
) :
    ViewModel() {

    private val _logoutState: MutableLiveData<Resource<Boolean>> by lazy { MutableLiveData() }

    val logoutState: LiveData<Resource<Boolean>> get() = _logoutState

    fun initiateLogout() {
        viewModelScope.launch {

            userRepository.logoutUser().collect { state ->
                if (state is CallState.LoadingFromNetwork) {
                    _logoutState.value = Resource.loading()
                } else {
                    // Every state other than LoadingFromNetwork lands here, so a failed logout
                    // still emits Resource.success with false, and observers must check the
                    // Boolean as well as the status.
                    _logoutState.value = Resource.success(state is CallState.Success)
                }
            }
        }
    }

    fun canSwitchUser() =
        userPrefHelper.getFrontEndPermissions().contains("profile_user_switcher")
}
