/*
 * Drives a manual identity verification screen, exposing the stored user email, a loading flag and
 * one-shot events as LiveData. onRefreshData copies the email from preferences into userEmail.
 * startManualVerification reads the same email, collects the repository flow for the "manual"
 * request, toggles progressState per CallState and ends with an error or a navigation event
 * carrying that email.
 */
package com.solveren.tise.verification.manual.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.utils.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class IdentityVerificationManualViewModel @Inject
constructor(private val userPrefHelper: UserPrefHelper, private val userRepository: UserRepository) : ViewModel() {

    private val _event by lazy { SingleLiveEvent<Event>() }
    private val _userEmail by lazy { MutableLiveData<String>() }
    private val _progressState by lazy { MutableLiveData<Boolean>() }

    // Read-only views over the private mutable holders, so observers cannot set values.
    val event: LiveData<Event> get() = _event
    val userEmail: LiveData<String> get() = _userEmail
    val progressState: LiveData<Boolean> get() = _progressState

    sealed class Event {
        data class ShowError(var message: String?) : Event()
        data class NavigateSuccessScreen(var sentEmail: String) : Event()
    }

    fun onRefreshData() {
        // Re-reads preferences on every call; a missing email posts null.
        _userEmail.value = userPrefHelper.getUserEmail()
    }

    fun startManualVerification() {
        val email = userPrefHelper.getUserEmail()
        // With no stored email nothing starts and no progress or event is emitted.
        if (email != null) {
            viewModelScope.launch {
                userRepository.startIdentityVerification("manual").collect {
                    when (it) {
                        is CallState.LoadingFromNetwork -> _progressState.value = true
                        is CallState.Error -> {
                            _progressState.value = false
                            _event.value = Event.ShowError(it.errorMessage)
                        }
                        is CallState.Success -> {
                            _progressState.value = false
                            // Uses the email captured before the request, not a fresh read.
                            _event.value = Event.NavigateSuccessScreen(email)
                        }
                    }
                }
            }
        }
    }
}
