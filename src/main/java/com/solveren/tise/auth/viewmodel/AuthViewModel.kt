/*
 * Exchanges a Facebook access token through the repository and turns each call state it emits into
 * one-shot UI events. On success, the response either hands sign-up data to the UI or marks the
 * user logged in and fires a login event. Errors go to a separate error event. The three continue
 * events are public and mutable, and nothing in this class posts them.
 */
package com.solveren.tise.auth.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.auth.FbAuthResponse
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.repo.AuthRepository
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

class AuthViewModel @Inject constructor(
    private val repository: AuthRepository,
    private val userPrefHelper: UserPrefHelper
) : ViewModel() {

    private val _fbAuthSuccessEvent by lazy { SingleLiveEvent<FbAuthResponse.AuthSignUp>() }
    val fbAuthSuccessEvent: LiveData<FbAuthResponse.AuthSignUp>
        get() = _fbAuthSuccessEvent

    private val _fbLoginSuccessEvent by lazy { SingleLiveEvent<Void>() }
    val fbLoginSuccessEvent: LiveData<Void>
        get() = _fbLoginSuccessEvent

    private val _fbLoginErrorEvent by lazy { SingleLiveEvent<ApiError>() }
    val fbLoginErrorEvent: LiveData<ApiError>
        get() = _fbLoginErrorEvent

    val continueSignUpEvent by lazy { SingleLiveEvent<Void>() }
    val continueSignInEvent by lazy { SingleLiveEvent<Void>() }
    val continueWithPhoneOrEmailEvent by lazy { SingleLiveEvent<Void>() }

    /**
     * Each call starts a new collector in viewModelScope, so collection stops when the ViewModel
     * is cleared.
     */
    fun postLoginWithFB(accessToken: String) {
        viewModelScope.launch {
            repository.postLoginWithFB(accessToken).collect {
                when (it) {
                    is CallState.Success -> {
                        // A success with null data emits no event at all.
                        it.data?.apply {
                            // If nextAction is "signup" but signUp is null, control falls to the
                            // login branch and the user is stored as logged in.
                            if (nextAction == "signup" && signUp != null) {
                                _fbAuthSuccessEvent.value = signUp
                            } else {
                                // The logged-in flag is saved before the event fires, so observers
                                // reacting to it already see the stored state.
                                setUserLoggedIn(true)
                                _fbLoginSuccessEvent.call()
                            }
                        }
                    }
                    is CallState.Error -> it.error?.let {
                        // An error state whose error is null emits nothing, leaving the UI without
                        // feedback.
                        _fbLoginErrorEvent.value = it
                    }
                    else -> {}
                }
            }
        }
    }

    fun setUserLoggedIn(loggedIn: Boolean) {
        userPrefHelper.setLoggedIn(loggedIn)
    }
}
