/*
 * Drives a re-authentication step in which a code is requested, a resend countdown runs and the
 * entered code is verified. Subclasses supply the request and verify flows. A successful request
 * stores the result, publishes its masked info and starts a 60-second countdown. Verification
 * needs the stored codeId, so it can only run after a request has succeeded. Loading state, masked
 * info, button state and events reach the UI through LiveData.
 */
package com.solveren.tise.reauth.viewmodel.code

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.solveren.tise.domain.model.auth.VerificationCodeResult
import com.solveren.tise.domain.model.auth.VerificationResponse
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.reauth.viewmodel.AbsReAuthVerificationViewModel
import com.solveren.tise.utils.SingleLiveEvent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class AbsReAuthCodeVerificationViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : AbsReAuthVerificationViewModel() {
    private val _maskedInfo by lazy { MutableLiveData<String>() }
    val maskedInfo: LiveData<String>
        get() = _maskedInfo

    private val _actionButtonState by lazy { MutableLiveData<ActionButtonState>() }
    val actionButtonState: LiveData<ActionButtonState>
        get() = _actionButtonState

    private val _event by lazy { SingleLiveEvent<Event>() }
    val event: LiveData<Event>
        get() = _event

    /**
     * Only one countdown coroutine is kept, so a new countdown can cancel the running one.
     */
    private var countDownTimer: Job? = null

    /**
     * Holds the last successful request result. It stays null until a request succeeds, and it is
     * replaced on each later resend.
     */
    private var verificationResult: VerificationCodeResult? = null

    fun initiate() {
        requestVerificationCode()
    }

    fun onReRequestCodeClicked() {
        // Before any request finishes the value is null, and during the countdown it is
        // InCountDown, so taps in both cases are ignored.
        if (_actionButtonState.value is ActionButtonState.Enabled) {
            requestVerificationCode()
        }
    }

    fun onCodeApplied(code: String) {
        // Without a codeId from a successful request, the entered code is dropped and no event is
        // sent.
        val codeId = verificationResult?.codeId ?: return
        viewModelScope.launch {
            getVerifyCodeRequest(codeId, code)
                .collect { callState ->
                    when (callState) {
                        is CallState.LoadingFromNetwork -> {
                            updateLoadingState(true)
                        }

                        is CallState.Success -> {
                            updateLoadingState(false)
                            _event.value = Event.VerificationComplete
                        }

                        is CallState.Error -> {
                            updateLoadingState(false)
                            _event.value = Event.ShowError(callState.errorMessage)
                        }
                    }
                }
        }
    }

    /**
     * The request for requesting verification code
     * */
    abstract fun getVerificationCodeRequest(): Flow<CallState<VerificationCodeResult, ApiError>>

    /**
     * The request for verifying verification code
     * */
    abstract fun getVerifyCodeRequest(
        codeId: String,
        code: String
    ): Flow<CallState<VerificationResponse, ApiError>>

    /**
     * Each call launches a new collection and does not cancel earlier ones, so overlapping
     * requests each update the shared state.
     */
    private fun requestVerificationCode() {
        viewModelScope.launch {
            getVerificationCodeRequest()
                .collect { callState ->
                    when (callState) {
                        is CallState.LoadingFromNetwork -> {
                            updateLoadingState(true)
                        }

                        is CallState.Success -> {
                            // ShowContent is sent on both success and error, so the UI leaves its
                            // initial state either way.
                            _event.value = Event.ShowContent
                            updateLoadingState(false)

                            verificationResult = callState.data
                            _maskedInfo.value = verificationResult?.maskedInfo
                            startCountDown()
                        }

                        is CallState.Error -> {
                            _event.value = Event.ShowContent
                            updateLoadingState(false)
                            // After a failure the button is enabled at once, with no countdown, so
                            // the user can retry immediately.
                            _actionButtonState.value = ActionButtonState.Enabled
                            _event.value = Event.ShowError(callState.errorMessage)
                        }
                    }
                }
        }
    }

    private fun startCountDown() {
        // Cancelling the previous timer keeps two loops from writing alternating seconds into the
        // button state.
        countDownTimer?.cancel()
        countDownTimer = viewModelScope.launch(ioDispatcher) {
            // Emits InCountDown(60), then 59, and so on down to InCountDown(1), each held for
            // about one second. Enabled follows roughly 60 seconds after the start.
            for (secCount in 60 downTo 1) {
                // The loop runs on ioDispatcher, but setValue is meant for the main thread, so
                // every update switches to mainDispatcher.
                withContext(mainDispatcher) {
                    _actionButtonState.value = ActionButtonState.InCountDown(secCount)
                }

                delay(1000)
            }

            withContext(mainDispatcher) {
                _actionButtonState.value = ActionButtonState.Enabled
            }
        }
    }

    sealed class Event {
        object ShowContent : Event()
        data class ShowError(val errorMessage: String?) : Event()
        object VerificationComplete : Event()
    }

    /**
     * The button is either counting down the seconds before a resend is allowed, or enabled for
     * resending.
     */
    sealed class ActionButtonState {
        data class InCountDown(val remainingSec: Int) : ActionButtonState()
        object Enabled : ActionButtonState()
    }
}
