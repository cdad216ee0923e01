/*
 * Drives a username-change screen: each edit is validated and compared with the stored username to
 * decide whether an update may be submitted, and submitting first checks availability, then
 * performs the update. Both steps are CallState flows collected in viewModelScope. Loading during
 * the availability check marks progress and disables updating. Each failure path clears progress,
 * re-runs the edit check so updating can be re-enabled, and posts an Error event. On success the
 * stored username becomes the one the server returns and a Success event is posted.
 */
package com.solveren.tise.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.R
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.utils.SingleLiveEvent
import com.solveren.tise.utils.validator.AuthValidatorUtil
import javax.inject.Inject
import kotlinx.coroutines.launch

class UpdateUsernameViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val userPrefHelper: UserPrefHelper,
    val stringResourceProvider: StringResourceProvider,
    private val authValidatorUtil: AuthValidatorUtil
) : ViewModel() {
    /**
     * Read from preferences on first access only, so later edit checks keep comparing against that
     * value even after a successful update.
     */
    val currentUsername by lazy {
        userPrefHelper.getUsername()
    }

    val event by lazy {
        MutableLiveData<Event>()
    }

    val isUsernameValid by lazy {
        MutableLiveData<Boolean>()
    }

    val updateInProgress by lazy {
        SingleLiveEvent<Boolean>()
    }

    val canUpdate by lazy {
        SingleLiveEvent<Boolean>()
    }

    fun onUsernameChanged(s: CharSequence?) {
        val usernameValid = authValidatorUtil.isUsernameValid(s)
        val usernameHasChanged = s.toString() != currentUsername
        isUsernameValid.value = usernameValid
        // Both conditions must hold: a valid name identical to currentUsername still yields false.
        canUpdate.value = usernameValid && usernameHasChanged
    }

    fun onUpdateUsername(username: String) {
        viewModelScope.launch {
            userRepository.getUsernameAvailable(username)
                .collect { state ->
                    when (state) {
                        is CallState.LoadingFromNetwork -> {
                            updateInProgress.value = true
                            canUpdate.value = false
                        }

                        is CallState.Success -> {
                            // The result is matched as the string "true"; null data or any other
                            // value is treated as already taken.
                            if (state.data?.result == "true") {
                                // Being a suspend call, this keeps the availability collection
                                // waiting until the update flow finishes.
                                updateUsername(username)
                            } else {
                                updateInProgress.value = false
                                // Re-checks the submitted name to restore canUpdate, which loading
                                // had set to false.
                                onUsernameChanged(username)
                                event.value =
                                    Event.Error(stringResourceProvider.getString(R.string.username_already_taken))
                            }
                        }

                        is CallState.Error -> {
                            updateInProgress.value = false
                            onUsernameChanged(username)
                            // Falls back to the generic message when the error carries no text.
                            event.value = Event.Error(state.error?.errorMessage ?: stringResourceProvider.getString(R.string.something_went_wrong))
                        }

                        else -> {}
                    }
                }
        }
    }

    private suspend fun updateUsername(username: String) {
        userRepository.updateUsername(username)
            .collect { state ->
                when (state) {
                    is CallState.Success -> {
                        updateInProgress.value = false
                        // Preferences change only when the response contains a username.
                        state.data?.user?.username?.let { username ->
                            userPrefHelper.setUsername(username)
                        }
                        event.value = Event.Success
                    }

                    is CallState.Error -> {
                        updateInProgress.value = false
                        onUsernameChanged(username)
                        event.value = Event.Error(state.error?.errorMessage ?: stringResourceProvider.getString(R.string.something_went_wrong)
                        )
                    }

                    else -> {}
                }
            }
    }

    sealed class Event {
        object Success : Event()
        data class Error(val error: String?) : Event()
    }
}
