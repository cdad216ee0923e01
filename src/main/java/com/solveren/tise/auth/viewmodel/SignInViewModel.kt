/*
 * Backs a sign-in screen by validating typed phone, email and password input, posting a login to
 * AuthRepository and reporting results as one-shot LiveData events. postLogin decides whether the
 * login is a phone number (prefixed with the chosen extension) or an email and stores that in
 * loginType. It then maps each CallState emitted through executeApiCall onto the progress, success
 * and error events. isPhoneOrEmailValid first tries a full international parse, publishing the
 * national number and country code, and falls back to pattern checks when parsing fails. loginType
 * is set before the call and read when success arrives, so a newer postLogin overwrites it.
 */
package com.solveren.tise.auth.viewmodel

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.solveren.tise.R
import com.solveren.tise.commons.Constants
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.components.base.BaseViewModel
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.repo.AuthRepository
import com.solveren.tise.utils.SingleLiveEvent
import com.solveren.tise.utils.validator.AuthValidatorUtil
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.net.HttpURLConnection
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SignInViewModel @Inject constructor(
        internal val repository: AuthRepository,
        private val telephonyManager: TelephonyManager?,
        private val stringResourceProvider: StringResourceProvider,
        private val phoneNumberUtil: PhoneNumberUtil,
        private val authValidatorUtil: AuthValidatorUtil)
    : BaseViewModel() {
    
    /**
     * Each event is created lazily on first access and exposed read-only through the LiveData
     * getters below.
     */
    private val _phoneChangedEvent by lazy { SingleLiveEvent<Phone>() }
    private val _phoneCCChangedEvent by lazy { SingleLiveEvent<PhoneCC>() }
    internal val _signInSuccessEvent by lazy { SingleLiveEvent<SignInSuccess>() }
    internal val _signInErrorEvent by lazy { SingleLiveEvent<String>() }
    internal val _signInInProgress by lazy { SingleLiveEvent<Boolean>() }
    
    val phoneChangedEvent: LiveData<Phone>
        get() = _phoneChangedEvent
    
    val phoneCCChangedEvent: LiveData<PhoneCC>
        get() = _phoneCCChangedEvent
    
    val signInSuccessEvent: LiveData<SignInSuccess>
        get() = _signInSuccessEvent
    
    val signInErrorEvent: LiveData<String>
        get() = _signInErrorEvent
    
    val signInInProgress: LiveData<Boolean>
        get() = _signInInProgress
    
    /**
     * Holds "phone" or "email" from the latest postLogin and is copied into SignInSuccess.
     */
    internal var loginType = ""
        
    fun postLogin(login: CharSequence, phoneExt: CharSequence, password: CharSequence) {
        val loginParam =
                if (authValidatorUtil.isPhoneValid(login)) {
                    loginType = "phone"
                    "$phoneExt$login"
                } else {
                    loginType = "email"
                    login.toString()
                }
        
        viewModelScope.launch {
            executeApiCall({ repository.postLogin(loginParam, password.toString()) },
                    object : FlowCollector<CallState<Void, ApiError>> {
                        override suspend fun emit(value: CallState<Void, ApiError>) {
                            when (value) {
                                is CallState.LoadingFromNetwork -> _signInInProgress.value = true
                                is CallState.Success -> {
                                    _signInInProgress.value = false
                                    
                                    // A success only fires the sign-in event for status 204; other
                                    // success statuses just clear the progress flag.
                                    if (value.statusCode == HttpURLConnection.HTTP_NO_CONTENT) {
                                        _signInSuccessEvent.value = SignInSuccess(loginType)
                                    }
                                }
                                is CallState.Error -> {
                                    _signInInProgress.value = false
                                    _signInErrorEvent.value = value.errorMessage
                                }
                            }
                        }
                    })
        }
    }
    
    fun checkPhoneValid(phoneNumber: String) {
        // Whitespace is stripped before validation, so "123 456" is checked and published as
        // "123456"; invalid input publishes nothing.
        val number = phoneNumber.filterNot { it.isWhitespace() }
        if (authValidatorUtil.isPhoneValid(number)) {
            _phoneChangedEvent.value = Phone(number)
        }
    }
    
    fun isPhoneOrEmailValid(s: CharSequence, phonePattern: Pattern? = null): Boolean {
        val input = s.toString()
        return try {
            // With a null default region, libphonenumber only parses input that carries a leading
            // + and country code; anything else throws.
            val phone = phoneNumberUtil.parse(input, null)
            // For example, "+4712345678" yields Phone("12345678") and PhoneCC(true, "+47");
            // nationalNumber is a Long, so leading zeros are not kept.
            _phoneChangedEvent.value = Phone(phone.nationalNumber.toString())
            val cc = phone.countryCode.toString()
            _phoneCCChangedEvent.value = PhoneCC(true, "+$cc")
            true
        } catch (e: NumberParseException) {
            // On a parse failure, PhoneCC.isValid only reports whether the input is all digits and
            // carries no country code.
            val isDigitsOnly = "[0-9]+".toRegex().matches(input)
            _phoneCCChangedEvent.value = PhoneCC(isDigitsOnly, null)
            
            // A supplied pattern replaces the validator's default phone rule, and a valid email is
            // accepted as the alternative.
            val phoneMatches = if (phonePattern != null) authValidatorUtil.isPhoneValid(s, phonePattern)
            else authValidatorUtil.isPhoneValid(s)
            
            phoneMatches || authValidatorUtil.isEmailValid(s)
        }
    }
    
    fun isPasswordValid(s: CharSequence): Boolean {
        // Any non-empty password passes; null or empty input fails.
        return !TextUtils.isEmpty(s)
    }
    
    fun checkIfValidPhoneExt(phoneExt: String): Boolean {
        // Membership is tested against the map's values (extensions), not its country-code keys.
        return Constants.getCcToPhoneExtMap().values.contains(phoneExt)
    }
    
    /**
     * Looks up the SIM's uppercased country ISO in the extension map and falls back to the string
     * resource when there is no TelephonyManager, the lookup misses, or the API level is below M.
     */
    private fun getDefaultPhoneExt(): String {
        return if (SDK_INT >= Build.VERSION_CODES.M) {
            telephonyManager?.let {
                Constants.getCcToPhoneExtMap()[it.simCountryIso.toString().uppercase(Locale.getDefault())]
            } ?: stringResourceProvider.getString(R.string.default_phone_country_code)
        } else {
            stringResourceProvider.getString(R.string.default_phone_country_code)
        }
    }
    
    /**
     * A failed re-auth clears the progress flag so observers stop showing progress; on success the
     * call's own states drive it.
     */
    override fun onReAuthResulted(success: Boolean) {
        super.onReAuthResulted(success)
        if (!success) {
            _signInInProgress.value = false
        }
    }
    
    data class Phone(val number: String)
    
    data class PhoneCC(val isValid: Boolean, val cc: String?)
    
    data class SignInSuccess(val type: String)
}
