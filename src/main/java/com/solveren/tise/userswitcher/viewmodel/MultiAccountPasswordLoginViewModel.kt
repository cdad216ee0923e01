/*
 * Drives a password login form where the user signs in with either an email address or a phone
 * number. isFormValid combines an identifier check with a non-empty password check. The identifier
 * check tries an international phone parse first, then the phone and email validators. postLogin
 * passes the credentials to the admin repository through the base class's executeApiCall and turns
 * each reported call state into an Event. Every Event reaches the screen through updateEvent,
 * which writes it to one observable stream on the main dispatcher.
 */
package com.solveren.tise.userswitcher.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.components.base.BaseViewModel
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.user.MultiAccountUser
import com.solveren.tise.domain.repo.AdminRepository
import com.solveren.tise.utils.SingleLiveEvent
import com.solveren.tise.utils.validator.AuthValidatorUtil
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MultiAccountPasswordLoginViewModel @Inject constructor(
    private val phoneNumberUtil: PhoneNumberUtil,
    private val adminRepository: AdminRepository,
    private val stringResourceProvider: StringResourceProvider,
    private val mainDispatcher: CoroutineDispatcher,
    private val authValidatorUtil: AuthValidatorUtil,
) : BaseViewModel() {

    /**
     * Backing stream for all screen events. Only updateEvent writes to it, and the UI observes it
     * through the read-only event view below.
     */
    private val _event: SingleLiveEvent<Event> by lazy { SingleLiveEvent() }
    val event: LiveData<Event> get() = _event

    /**
     * Events the screen reacts to: loading shown or hidden, a message to display, or a completed
     * sign-in.
     */
    sealed class Event {
        data class ToggleLoading(val show: Boolean) : Event()
        data class Error(val message: String) : Event()
        object UserLoggedIn : Event()
    }

    fun postLogin(emailOrPhone: CharSequence?, password: CharSequence?) {
        // A null field ends the call silently, so the screen receives neither a loading nor an
        // error event.
        if (emailOrPhone == null || password == null) return
        viewModelScope.launch {
            executeApiCall(
                apiCall = {
                    adminRepository.postMultiAccountPasswordLogin(
                        emailOrPhone.toString(),
                        password.toString()
                    )
                },
                collector = object :
                    FlowCollector<CallState<MultiAccountUser, ApiError>> {
                    override suspend fun emit(value: CallState<MultiAccountUser, ApiError>) {
                        value.apply {
                            // Both end states hide the loading indicator first. A success is
                            // posted as ToggleLoading(false) then UserLoggedIn, and an error as
                            // ToggleLoading(false) then Error.
                            when (this) {
                                is CallState.LoadingFromNetwork -> {
                                    updateEvent(Event.ToggleLoading(true))
                                }
                                is CallState.Success -> {
                                    updateEvent(Event.ToggleLoading(false))
                                    updateEvent(Event.UserLoggedIn)
                                }
                                is CallState.Error -> {
                                    updateEvent(Event.ToggleLoading(false))
                                    updateEvent(
                                        Event.Error(
                                            errorMessage
                                                ?: stringResourceProvider.getSomethingWentWrong()
                                        )
                                    )
                                }
                            }
                        }
                        return
                    }
                }
            )
        }
    }

    fun isPhoneOrEmailValid(phoneOrEmail: CharSequence?): Boolean {
        // A null argument becomes the text "null" here, which cannot parse, so the validators
        // below receive the original null.
        val input = phoneOrEmail.toString()
        return try {
            // With a null default region, only input written in international form (leading +) can
            // parse. Anything else throws and is checked by the phone and email validators
            // instead. A parsed number counts as valid only if it is a valid phone number.
            phoneNumberUtil.isValidNumber(phoneNumberUtil.parse(input, null))
        } catch (e: NumberParseException) {
            // Not parseable as an international number; fall back to the validators
            authValidatorUtil.isPhoneValid(phoneOrEmail) || authValidatorUtil.isEmailValid(phoneOrEmail)
        }
    }

    fun isPasswordValid(password: CharSequence?): Boolean {
        // True for any non-null text of length one or more, including text that is only
        // whitespace.
        return !TextUtils.isEmpty(password)
    }

    fun isFormValid(phoneOrEmail: CharSequence?, password: CharSequence?): Boolean {
        // Short-circuits, so the password is not checked once the identifier fails.
        return isPhoneOrEmailValid(phoneOrEmail)
                && isPasswordValid(password)
    }

    private fun updateEvent(event: Event?) {
        // Each event is set in its own coroutine switched to mainDispatcher, so the assignment
        // runs on that dispatcher whatever thread emitted the call state.
        viewModelScope.launch {
            withContext(mainDispatcher) {
                _event.value = event
            }
        }
    }
}
