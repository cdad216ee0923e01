/*
 * Checks a password and its confirmation as the user types, and runs the password update through
 * the base class's executeApiCall, turning call states into progress and result events.
 * updateInProgress is shared state: it blocks a new update and makes onPasswordsChanged report
 * invalid while true. A failed re-authentication clears it.
 */
package com.solveren.tise.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.solveren.tise.R
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.components.base.BaseViewModel
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

class UpdatePasswordViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val stringResourceProvider: StringResourceProvider
) : BaseViewModel() {

    private var password: String = ""
    private var confirmPassword: String = ""

    val event: MutableLiveData<Event> by lazy { MutableLiveData() }

    val updateInProgress: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }

    val passwordsValid: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    fun onPasswordsChanged(password: String, confirmPassword: String) {
        this.password = password
        this.confirmPassword = confirmPassword
        // The pair is valid only when both are non-empty, they are equal and no update is running.
        // For example, "abc"/"abc" while idle gives true, and "abc"/"abd" gives false.
        val valid = password.isNotEmpty() && confirmPassword.isNotEmpty()
                && password == confirmPassword && updateInProgress.value != true
        passwordsValid.value = valid
    }

    fun updatePassword(password: String, confirmPassword: String) {
        // A null value, before any call, counts as not in progress, so only an explicit true
        // blocks a second request.
        if (updateInProgress.value == true)
            return
        viewModelScope.launch {
            // The first lambda makes the repository call, and the second receives each resulting
            // call state.
            executeApiCall({
                userRepository.updatePassword(password, confirmPassword)
            }, { state ->
                when (state) {
                    is CallState.LoadingFromNetwork -> {
                        // While this is true, onPasswordsChanged reports the passwords as invalid.
                        updateInProgress.value = true
                    }
                    is CallState.Success -> {
                        updateInProgress.value = false
                        event.value = Event.Success
                    }
                    is CallState.Error -> {
                        updateInProgress.value = false
                        event.value =
                            Event.Error(
                                state.errorMessage
                                    ?: stringResourceProvider.getString(R.string.something_went_wrong)
                            )
                    }
                }
            })
        }
    }

    override fun onReAuthResulted(success: Boolean) {
        super.onReAuthResulted(success)
        // On a failed re-authentication the flag is cleared so later calls pass the guard in
        // updatePassword. On success it is left as it is.
        if (!success) {
            updateInProgress.value = false
        }
    }

    sealed class Event {
        object Success : Event()
        /**
         * The value is nullable, but updatePassword always passes a non-null message through its
         * fallback.
         */
        data class Error(val error: String?) : Event()
    }
}
