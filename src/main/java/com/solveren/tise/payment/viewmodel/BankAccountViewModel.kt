/*
 * Turns a typed bank account number into a Stripe bank-account token and posts that token to the
 * backend, reporting progress, errors and success through LiveData and single-fire events.
 * setCountryAndCurrency should run first, since it sets the country, currency and Norwegian flag
 * that later steps read. onAccountNumberTextChanged checks the length and stores a valid number.
 * saveAccountNumber then calls updateStripeBankInfo, whose Stripe callback hands the token id to
 * postManagedSource.
 */
package com.solveren.tise.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.model.BankAccountTokenParams
import com.stripe.android.model.Token
import com.solveren.tise.R
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.commons.ifNullThen
import com.solveren.tise.components.LocationManager
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.StripeRepository
import com.solveren.tise.utils.Commons
import com.solveren.tise.utils.SingleLiveEvent
import java.util.Currency
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

class BankAccountViewModel
@Inject constructor(
    private val stringResourceProvider: StringResourceProvider,
    private val locationManager: LocationManager,
    private val stripeRepository: StripeRepository,
    private val stripe: Stripe
) : ViewModel() {

    val accountNumberSaveButtonEnabled: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val finishActivity: SingleLiveEvent<Void> by lazy { SingleLiveEvent<Void>() }

    val updateBankSuccess: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }

    val error: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    val progressBarVisible: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val showIbanInput: SingleLiveEvent<CountryCurrency> by lazy { SingleLiveEvent<CountryCurrency>() }

    private var countryCode: String? = null
    private var currency: String? = null
    private var norwegian: Boolean = false

    var accountNumber: String = ""

    // A null country falls back to the device location, and a null currency is derived from that
    // country. For example, "SE" with no currency gives Locale("EN", "SE") and so "SEK". Only
    // non-Norwegian countries fire showIbanInput, carrying the display name and the upper-cased
    // currency code.
    fun setCountryAndCurrency(countryCode: String?, currency: String?) {
        this.countryCode = countryCode ?: locationManager.getCountryCode()
        this.currency =
            currency ?: Currency.getInstance(Locale("EN", this.countryCode)).currencyCode

        // The comparison ignores case, so "no" also sets the flag.
        norwegian = "NO".equals(this.countryCode, true)

        if (!norwegian) {
            showIbanInput.value = CountryCurrency(
                Locale("EN", this.countryCode).displayCountry,
                (this.currency!!.uppercase(Locale.ROOT))
            )
        }
    }

    fun onAccountNumberTextChanged(number: String) {
        // Norwegian input must be exactly 11 characters; any other country needs at least 15. For
        // example, 14 characters with a Swedish country keeps the button disabled.
        val isEnabled =
            (norwegian && number.length == 11) || (!norwegian && number.length >= 15)

        // accountNumber holds only text that passed the length check and is empty otherwise, so
        // saving never sends a partial entry.
        if (!isEnabled) {
            accountNumber = ""
        } else {
            accountNumber = number
        }

        accountNumberSaveButtonEnabled.value = isEnabled
    }

    fun saveAccountNumber() {
        // Norwegian numbers go through Commons.getIBANForNorway before tokenizing; other numbers
        // are sent as typed.
        val number = if (norwegian) Commons.getIBANForNorway(accountNumber) else accountNumber
        updateStripeBankInfo(number)
    }

    private fun postManagedSource(token: String, iban: String) {
        viewModelScope.launch {
            stripeRepository.postStripeManagedSource(token)
                .collect { resource ->
                    when (resource) {
                        is CallState.Success -> {
                            progressBarVisible.value = false
                            accountNumberSaveButtonEnabled.value = true
                            // Re-running the length check makes the button state follow the
                            // current text, overriding the true set just above.
                            onAccountNumberTextChanged(accountNumber)
                            updateBankSuccess.value = iban
                            finishActivity.call()
                        }
                        is CallState.Error -> {
                            progressBarVisible.value = false
                            accountNumberSaveButtonEnabled.value = true
                            onAccountNumberTextChanged(accountNumber)
                            // A 401 status maps to the "not registered" message; any other error
                            // uses the server's message, or the generic text if that is null.
                            error.value = if (resource.statusCode == 401) {
                                stringResourceProvider.getString(R.string.stripe_user_not_registered)
                            } else {
                                resource.error?.errorMessage.ifNullThen(
                                    stringResourceProvider.getString(
                                        R.string.something_went_wrong
                                    )
                                )
                            }
                        }
                        is CallState.LoadingFromNetwork -> {
                            // While the request runs, the button stays disabled so the token
                            // cannot be posted twice from the UI.
                            progressBarVisible.value = true
                            accountNumberSaveButtonEnabled.value = false
                        }
                    }
                }
        }
    }

    // The location country and currency are computed up front so they can fill in if either stored
    // value is still null.
    private fun updateStripeBankInfo(iban: String) {
        val locationCountryCode = locationManager.getCountryCode()
        val locationCurrency =
            Currency.getInstance(Locale("EN", locationCountryCode)).currencyCode
        progressBarVisible.value = true
        accountNumberSaveButtonEnabled.value = false
        val token = BankAccountTokenParams(
            this.countryCode ?: locationCountryCode,
            this.currency ?: locationCurrency,
            iban,
            BankAccountTokenParams.Type.Individual
        )

        stripe.createBankAccountToken(token, callback = object : ApiResultCallback<Token> {
            // A tokenization failure shows the message, hides progress and recomputes the button,
            // and the backend is never called.
            override fun onError(e: Exception) {
                error.value =
                    e.message ?: stringResourceProvider.getString(R.string.something_went_wrong)
                progressBarVisible.value = false
                onAccountNumberTextChanged(accountNumber)
            }

            override fun onSuccess(result: Token) {
                // Only the token id goes to the backend; iban is carried along so the success
                // event can report it.
                postManagedSource(result.id, iban)
            }
        })
    }

    // Carries the localized country name and the upper-case currency code shown by the IBAN input.
    data class CountryCurrency(val country: String, val currency: String)
}
