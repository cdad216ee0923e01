/*
 * Drives a password re-authentication screen. It enables the action button only for non-empty
 * input and sends the entered password to the repository for verification. validatePassword
 * collects the request's call states, toggles the inherited loading flag and emits one Event on
 * success or error. It does not recheck the input's emptiness itself.
 */
package com.solveren.tise.reauth.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.solveren.tise.domain.model.auth.VerifyPasswordRequest
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.AuthRepository
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

class ReAuthPasswordVerificationViewModel @Inject constructor(
    private val authRepository: AuthRepository,
) : AbsReAuthVerificationViewModel() {


    private val _actionButtonState by lazy { MutableLiveData(false) }

    private val _event by lazy { SingleLiveEvent<Event>() }


    val actionButtonState: LiveData<Boolean>
        get() = _actionButtonState

    val event: LiveData<Event>
        get() = _event


    fun onPasswordInputChanged(input: String) {
        // For example, "" gives false and "a" gives true; " " also gives true, since only
        // emptiness is checked.
        _actionButtonState.value = isPasswordValid(input)
    }

    private fun isPasswordValid(input: String) = !TextUtils.isEmpty(input)

    fun validatePassword(input: String) {
        viewModelScope.launch {
            // Each call launches its own coroutine and collection, and each one updates the same
            // loading flag and event.
            authRepository.postVerifyPassword(VerifyPasswordRequest(input)).collect {
                when (it) {
                    is CallState.LoadingFromNetwork -> updateLoadingState(true)
                    is CallState.Error -> {
                        updateLoadingState(false)
                        _event.value = Event.ShowError(it.errorMessage)
                    }
                    is CallState.Success -> {
                        updateLoadingState(false)
                        _event.value = Event.VerificationComplete
                    }
                    else -> { /* No-op */ }
                }
            }
        }
    }


    /**
     * This type has the same shape as the Facebook view model's Event but is a separate class, so
     * observers handle each one on its own.
     */
    sealed class Event {
        data class ShowError(val errorMessage: String?): Event()
        object VerificationComplete: Event()
    }
}
