/*
 * Turns a Facebook login result into a re-authentication request and reports the outcome.
 * onFacebookApiResulted passes the result's access token to postLoginWithFB. That method collects
 * the repository's call states, toggles the inherited loading flag and emits one Event for success
 * or error.
 */
package com.solveren.tise.reauth.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.facebook.login.LoginResult
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.AuthRepository
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

class ReAuthFacebookVerificationViewModel @Inject constructor(
    private val authRepository: AuthRepository,
) : AbsReAuthVerificationViewModel() {

    private val _event by lazy { SingleLiveEvent<Event>() }

    val event: LiveData<Event>
        get() = _event

    fun onFacebookApiResulted(loginResult: LoginResult) {
        postLoginWithFB(accessToken = loginResult.accessToken.token)
    }

    private fun postLoginWithFB(accessToken: String) {
        viewModelScope.launch {
            // States are handled in emission order inside viewModelScope, so collection stops when
            // the view model is cleared.
            authRepository.postLoginWithFB(accessToken).collect {
                when (it) {
                    is CallState.LoadingFromNetwork -> updateLoadingState(true)
                    is CallState.Success -> {
                        // Loading is cleared before the event is set, so observers see the
                        // indicator hidden when they react to the outcome.
                        updateLoadingState(false)
                        _event.value = Event.VerificationComplete
                    }
                    is CallState.Error -> {
                        updateLoadingState(false)
                        _event.value = Event.ShowError(it.errorMessage)
                    }
                    else -> {/*no-op*/}
                }
            }
        }
    }


    sealed class Event {

        /**
         * errorMessage is passed through unchanged and may be null.
         */
        data class ShowError(val errorMessage: String?) : Event()
        object VerificationComplete : Event()
    }

}
