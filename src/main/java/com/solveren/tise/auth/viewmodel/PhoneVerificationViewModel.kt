/*
 * Runs a two-step phone check: it asks the server to send an SMS code, then submits that code and
 * reports the outcome as LiveData events. postSMSCodeRequest builds a PhoneVerification from the
 * request plus the code id the server returns. The caller hands that same object back to
 * postVerifyPhoneRequest, so it must come from the first step. The server's loginRequired flag
 * picks between the login event and the success event. Both requests share one error event but
 * keep separate progress flags, and the getters prefill the phone form from stored preferences,
 * location or SIM.
 */
package com.solveren.tise.auth.viewmodel

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.telephony.TelephonyManager
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.solveren.tise.R
import com.solveren.tise.commons.Constants
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.components.LocationManager
import com.solveren.tise.components.base.BaseViewModel
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.auth.SMSCodeRequest
import com.solveren.tise.domain.model.auth.SMSVerification
import com.solveren.tise.domain.model.auth.VerificationCodeResult
import com.solveren.tise.domain.model.auth.VerificationResponse
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.repo.AuthRepository
import com.solveren.tise.utils.SingleLiveEvent
import com.solveren.tise.utils.validator.AuthValidatorUtil

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.launch

class PhoneVerificationViewModel @Inject constructor(
        private val repository: AuthRepository,
        private val telephonyManager: TelephonyManager?,
        private val stringResourceProvider: StringResourceProvider,
        private val userPrefHelper: UserPrefHelper,
        private val locationManager: LocationManager,
        private val authValidatorUtil: AuthValidatorUtil) : BaseViewModel() {

    /**
     * Each backing event is created on first use and written only inside this ViewModel; observers
     * see it through the read-only LiveData getter below.
     */
    private val _phoneVerificationEvent by lazy {
        SingleLiveEvent<PhoneVerification>()
    }

    val phoneVerificationEvent: LiveData<PhoneVerification>
        get() = _phoneVerificationEvent

    private val _phoneVerificationLoginEvent by lazy {
        SingleLiveEvent<PhoneVerification>()
    }

    val phoneVerificationLoginEvent: LiveData<PhoneVerification>
        get() = _phoneVerificationLoginEvent

    private val _phoneVerificationSuccessEvent by lazy {
        SingleLiveEvent<PhoneVerificationResult>()
    }

    val phoneVerificationSuccessEvent: LiveData<PhoneVerificationResult>
        get() = _phoneVerificationSuccessEvent

    private val _apiErrorEvent by lazy {
        SingleLiveEvent<ApiError>()
    }

    val apiErrorEvent: LiveData<ApiError>
        get() = _apiErrorEvent

    private val _smsCodeRequestInProgress by lazy {
        SingleLiveEvent<Boolean>()
    }

    val smsCodeRequestInProgress: LiveData<Boolean>
        get() = _smsCodeRequestInProgress

    private val _phoneVerificationInProgress by lazy {
        SingleLiveEvent<Boolean>()
    }

    val phoneVerificationInProgress: LiveData<Boolean>
        get() = _phoneVerificationInProgress

    /**
     * Collects every state the repository flow emits. A Success with null data emits no
     * verification event but still clears the progress flag.
     */
    fun postSMSCodeRequest(smsCodeRequest: SMSCodeRequest) {
        viewModelScope.launch {
            repository.postSMSCodeRequest(smsCodeRequest).collect { state ->
                when (state) {
                    is CallState.LoadingFromNetwork -> _smsCodeRequestInProgress.value = true

                    is CallState.Success ->
                    {
                        // The server's codeId is paired with the number the request was sent for,
                        // so the later verification refers to the same phone and code.
                        state.data?.let {
                            _phoneVerificationEvent.value =
                                    PhoneVerification(smsCodeRequest.phoneCountryCode, smsCodeRequest.phoneNumber, it.codeId)
                        }

                        _smsCodeRequestInProgress.value = false
                    }

                    is CallState.Error -> {
                        _apiErrorEvent.value = state.error
                        _smsCodeRequestInProgress.value = false
                    }
                }
            }
        }
    }

    /**
     * Tries sources in order and stops at the first hit. An empty or null stored code is skipped,
     * as if it were absent. Next the location country code is looked up in
     * Constants.ccToPhoneExtMap, and if that lookup misses, getDefaultPhoneExt is used. For
     * example, with no stored code and a location code that is not a key in the map, the result
     * comes from the SIM or the string resource.
     */
    fun getPhoneCountryCode(): String {

        return userPrefHelper.phoneCountryCode?.takeUnless { it.isNullOrEmpty() }
            ?: run { Constants.ccToPhoneExtMap[locationManager.getCountryCode()] ?: getDefaultPhoneExt() }

    }

    fun getPhoneNumber(): String {

        // A missing stored phone yields an empty string, so the caller never gets null.
        return userPrefHelper.phone.orEmpty()
    }

    /**
     * Falls back to the default string resource below API 23, when no TelephonyManager was
     * injected, or when the SIM country is not in the map. The SIM ISO is uppercased before
     * lookup, so it only matches uppercase map keys.
     */
    private fun getDefaultPhoneExt(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            telephonyManager?.let {
                val countryCode = telephonyManager.simCountryIso.toString().uppercase(Locale.getDefault())
                return Constants.ccToPhoneExtMap[countryCode] ?: stringResourceProvider.getString(R.string.default_phone_country_code)
            }
        }
        return stringResourceProvider.getString(R.string.default_phone_country_code)
    }

    /**
     * phoneVerification is not sent to the server. It is only passed on in the event this call
     * emits, so observers get the number and code id without keeping their own copy.
     */
    fun postVerifyPhoneRequest(smsVerification: SMSVerification, phoneVerification: PhoneVerification) {
        viewModelScope.launch {
            executeApiCall(
                    { repository.postSMSVerification(smsVerification) },
                    { state ->
                        when (state) {
                            is CallState.LoadingFromNetwork -> _phoneVerificationInProgress.value = true

                            is CallState.Success -> {
                                // The progress flag is cleared before the result event, so an
                                // observer that navigates on the result sees loading already off.
                                // If data is null, this is the only effect.
                                _phoneVerificationInProgress.value = false
                                state.data?.let {
                                    if (it.loginRequired) {
                                        _phoneVerificationLoginEvent.value = phoneVerification
                                    } else {
                                        _phoneVerificationSuccessEvent.value =
                                                PhoneVerificationResult(smsVerification.SMSCodeSecret, phoneVerification)
                                    }
                                }
                            }

                            is CallState.Error -> {
                                _phoneVerificationInProgress.value = false
                                _apiErrorEvent.value = state.error
                            }
                        }
                    })
        }
    }

    fun isPhoneValid(charSequence: CharSequence) = authValidatorUtil.isPhoneValid(charSequence)

    /**
     * Only an explicit false shows the title; null is treated like true and hides it.
     */
    fun getTitleVisibility(noTitle: Boolean?): Int = if (noTitle == null || noTitle == true) View.GONE else View.VISIBLE

    override fun onReAuthResulted(success: Boolean) {
        super.onReAuthResulted(success)
        // A failed re-auth clears the SMS request progress flag so the loading state does not stay
        // on. Phone verification progress is cleared as well.
        if (!success) {
            _smsCodeRequestInProgress.value = false
            _phoneVerificationInProgress.value = false
        }
    }

    /**
     * Parcel reads must follow the same order as writeToParcel: country code, number, then code
     * id. The !! on each read means a parcel holding a null string throws instead of building a
     * partial object.
     */
    data class PhoneVerification(
            val phoneCC: String,
            val phoneNumber: String,
            val SMSCodeID: String) : Parcelable {

        constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(phoneCC)
            parcel.writeString(phoneNumber)
            parcel.writeString(SMSCodeID)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR and implements Parcelable.Creator, which is how Android
         * rebuilds this class from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<PhoneVerification> {
            override fun createFromParcel(parcel: Parcel): PhoneVerification {
                return PhoneVerification(parcel)
            }

            override fun newArray(size: Int): Array<PhoneVerification?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Carries the secret from the submitted SMSVerification together with the PhoneVerification it
     * was checked against, emitted only when no login is required.
     */
    data class PhoneVerificationResult(val SMSCodeSecret: String, val phoneVerification: PhoneVerification)
}
