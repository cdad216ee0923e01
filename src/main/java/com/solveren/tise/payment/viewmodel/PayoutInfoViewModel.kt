/*
 * Loads a Stripe account through StripeRepository and turns it into LiveData for a
 * payout-information screen: a status badge, a summary button, a verification section, document
 * upload buttons and field errors. It also collects the user's edits into one shared update
 * request and sends that request back. setStripeAccount is the single fan-out point: it stores the
 * account, then derives the status, summary, request seed values, verification state and errors
 * from it. Every setter writes one field into _updateRequest and then re-runs
 * checkIfUpdateRequired, which compares the request with the stored account and toggles
 * updateButtonEnabled. Both network calls collect a flow of CallState values, showing progress
 * while loading and routing any returned account back through setStripeAccount.
 */
package com.solveren.tise.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.R
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.commons.ifNullThen
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.payment.stripe.StripeAccount
import com.solveren.tise.domain.model.payment.stripe.StripeAccountUpdateRequest
import com.solveren.tise.domain.repo.StripeRepository
import com.solveren.tise.kotlinext.ExtensionUtils.containsAnyItemOf
import com.solveren.tise.kotlinext.ExtensionUtils.hasDayAlike
import com.solveren.tise.payment.data.ResponseMessage
import com.solveren.tise.utils.Commons
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.SingleLiveEvent
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * A view model for Stripe payout information
 */
class PayoutInfoViewModel @Inject constructor(private val stringResourceProvider: StringResourceProvider,
                                              private val stripeRepository: StripeRepository) : ViewModel() {

    /**
     * Holds the account last passed to setStripeAccount. checkIfUpdateRequired, currentDate,
     * onBankAccountNumberClick and the upload handlers all read it, and they return early or do
     * nothing while it is still null.
     */
    val stripeAccount: MutableLiveData<StripeAccount> by lazy { MutableLiveData<StripeAccount>() }
    val progressVisibility: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val responseMessage: MutableLiveData<ResponseMessage> by lazy { MutableLiveData<ResponseMessage>() }
    val updateButtonEnabled: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val payoutStatus: MutableLiveData<PayoutStatus> by lazy { MutableLiveData<PayoutStatus>() }
    val payoutInfoButtonAttr: MutableLiveData<PayoutInfoButton> by lazy { MutableLiveData<PayoutInfoButton>() }

    /**
     * Fired with call() at the start of every setVerificationStatus, so the observer can reset the
     * section before it is rebuilt.
     */
    val hideVerificationSection: SingleLiveEvent<SingleLiveEvent<Void>> by lazy { SingleLiveEvent<SingleLiveEvent<Void>>() }
    val hideVerificationStatus: SingleLiveEvent<Void> by lazy { SingleLiveEvent<Void>() }
    val verificationStatus: MutableLiveData<PayoutStatus> by lazy { MutableLiveData<PayoutStatus>() }
    val hideIdentityDocumentUploadButton: SingleLiveEvent<Void> by lazy { SingleLiveEvent<Void>() }
    /**
     * Holds a drawable id: ic_payout_status_disabled when the button should carry the warning
     * icon, 0 when it should carry none. Any emitted value means the button is needed.
     */
    val showIdentityDocumentUploadButton: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val hideAddressDocumentUploadButton: SingleLiveEvent<Void> by lazy { SingleLiveEvent<Void>() }
    val showAddressDocumentUploadButton: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val personalInfoError: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val externalAccountError: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    val documentUploadEvent: MutableLiveData<DocumentUploadEvent> by lazy { MutableLiveData<DocumentUploadEvent>() }
    val openBankAccountInputEvent: MutableLiveData<BankAccountViewModel.CountryCurrency> by lazy { MutableLiveData<BankAccountViewModel.CountryCurrency>() }
    val payoutInfoUpdateSuccessEvent: SingleLiveEvent<PayoutInfoUpdateSuccess> by lazy { SingleLiveEvent<PayoutInfoUpdateSuccess>() }

    /**
     * Field paths compared with the account's verification.fieldsNeeded in setPayoutInfo. If any
     * one of them is listed, the payout summary button gets the disabled status icon.
     */
    private val fieldsNeeded by lazy {
        arrayListOf("legal_entity.dob.day", "legal_entity.dob.month", "legal_entity.dob.year",
                "legal_entity.address.city", "legal_entity.address.line1", "legal_entity.address.postal_code",
                "legal_entity.address.country", "legal_entity.address.state", "legal_entity.first_name",
                "legal_entity.last_name", "external_account")
    }

    /**
     * A single request object lives as long as the view model. setupInputValues seeds it from each
     * account, the setters overwrite its fields and updateStripeAccount sends it. Nothing in this
     * class clears tosAcceptance once it is set.
     */
    private val _updateRequest: StripeAccountUpdateRequest by lazy { StripeAccountUpdateRequest() }
    val updateRequest: StripeAccountUpdateRequest
        get() = _updateRequest

    /**
     * Compares each request field that is non-empty with the account's value, and any difference
     * marks a change. An empty string never counts. For example, if the account has firstName
     * "Ann", typing "Anna" returns true, but clearing the field to "" adds nothing. With no
     * account the method returns false and leaves updateButtonEnabled untouched.
     */
    private fun checkIfUpdateRequired(): Boolean {
        val account = stripeAccount.value ?: return false

        var changed = false

        // A dob set on the request counts as a change unless hasDayAlike returns exactly true
        // against the account's dateOfBirth.
        if (_updateRequest.dob != null && _updateRequest.dob?.hasDayAlike(account.legalEntity.dateOfBirth) != true) {
            changed = true
        }

        if (_updateRequest.firstName.notNullOrEmpty() && _updateRequest.firstName != account.legalEntity.firstName) {
            changed = true
        }

        if (_updateRequest.lastName.notNullOrEmpty() && _updateRequest.lastName != account.legalEntity.lastName) {
            changed = true
        }

        // A null address makes every address comparison below run against null, so any non-empty
        // request value counts as a change.
        val address = account.legalEntity.address
        if (_updateRequest.line1.notNullOrEmpty() && _updateRequest.line1 != address?.line1) {
            changed = true
        }

        if (_updateRequest.city.notNullOrEmpty() && _updateRequest.city != address?.city) {
            changed = true
        }

        if (_updateRequest.postalCode.notNullOrEmpty() &&  _updateRequest.postalCode != address?.postalCode) {
            changed = true
        }

        updateButtonEnabled.value = changed

        return changed
    }

    /**
     * Seeds the request with the account's own values, so checkIfUpdateRequired reports no change
     * until the user edits something. Fields for which the account has no dob or no address keep
     * whatever the request already held.
     */
    private fun setupInputValues(account: StripeAccount) {
        with (account) {
            if (legalEntity.dateOfBirth != null) {
                _updateRequest.dobDay = legalEntity.dateOfBirth!!.get(Calendar.DAY_OF_MONTH)
                // Calendar.MONTH is zero-based, so March (2) is stored as 3.
                _updateRequest.dobMonth = legalEntity.dateOfBirth!![Calendar.MONTH] + 1
                _updateRequest.dobYear = legalEntity.dateOfBirth!![Calendar.YEAR]
            }

            _updateRequest.firstName = legalEntity.firstName ?: ""
            _updateRequest.lastName = legalEntity.lastName ?: ""

            if (legalEntity.address != null) {
                _updateRequest.line1 = legalEntity.address?.line1
                _updateRequest.city = legalEntity.address?.city
                _updateRequest.postalCode = legalEntity.address?.postalCode
            }
        }
    }

    /**
     * Prefers the request's date of birth, whether seeded or edited, over the account's own date.
     * It is null when neither exists.
     */
    val currentDate: Date?
        get() = _updateRequest.dob?.time ?: stripeAccount.value?.legalEntity?.dateOfBirth?.time

    /**
     * Splits the picked Calendar into day, month and year using the same +1 month conversion as
     * setupInputValues, then refreshes the button state.
     */
    fun setDob(dob: Calendar) {
        _updateRequest.dobDay = dob.get(Calendar.DAY_OF_MONTH)
        _updateRequest.dobMonth = dob[Calendar.MONTH] + 1
        _updateRequest.dobYear = dob[Calendar.YEAR]

        checkIfUpdateRequired()
    }

    /**
     * None of the setters validates its input. Each one only stores the value and recomputes
     * updateButtonEnabled.
     */
    fun setFirstName(firstName: String) {
        _updateRequest.firstName = firstName
        checkIfUpdateRequired()
    }

    fun setLastName(lastName: String) {
        _updateRequest.lastName = lastName
        checkIfUpdateRequired()
    }

    fun setCity(city: String) {
        _updateRequest.city = city
        checkIfUpdateRequired()
    }

    fun setAddressLine1(line1: String) {
        _updateRequest.line1 = line1
        checkIfUpdateRequired()
    }

    fun setPostalCode(code: String) {
        _updateRequest.postalCode = code
        checkIfUpdateRequired()
    }

    /**
     * Needs both a loaded account and an address country; otherwise no event is sent. The locale
     * is built from language "EN" plus the account's country code.
     */
    fun onBankAccountNumberClick() {
        val legalEntity = stripeAccount.value?.legalEntity ?: return
        val countryCode = legalEntity.address?.country ?: return
        val countryCurrency = try {
            Commons.getCurrency(Locale("EN", countryCode))
        } catch (e: IllegalArgumentException) {
            // Used when Commons.getCurrency throws IllegalArgumentException for the country
            // locale.
            Commons.getCurrency(Locale.getDefault()) // fallback
        }

        openBankAccountInputEvent.value = BankAccountViewModel.CountryCurrency(countryCode, countryCurrency)

    }

    /**
     * A null status leaves payoutStatus unchanged. Codes match case-insensitively, so "READY" gets
     * the ready icon, and any code other than ready or verification_pending falls through to the
     * disabled icon and background.
     */
    private fun setPayoutStatus(status: StripeAccount.Status?) {
        if (status == null) return

        val icon = when {
            status.code.equals("ready", ignoreCase = true) -> R.drawable.ic_payout_status_ready
            status.code.equals("verification_pending", ignoreCase = true) -> R.drawable.ic_payout_status_verification_pending
            else -> R.drawable.ic_payout_status_disabled
        }

        val background = when {
            status.code.equals("ready", ignoreCase = true) -> R.drawable.bg_payout_status_ready
            status.code.equals("verification_pending", ignoreCase = true) -> R.drawable.bg_payout_status_verification_pending
            else -> R.drawable.bg_payout_status_disabled
        }

        payoutStatus.value = PayoutStatus(status.message, icon, background)
    }

    /**
     * Hides the section and both upload buttons first, so every rebuild starts hidden. Nothing
     * more is shown while the add-payout-info button applies.
     */
    private fun setVerificationStatus(account: StripeAccount) {
        hideVerificationSection.call()
        hideIdentityDocumentUploadButton.call()
        hideAddressDocumentUploadButton.call()

        if (showAddPayoutInfoButton(account)) return

        var hideReviewSection = true
        val verification = account.verification
        if (verification.status?.code != null) {
            val icon = when {
                "verified".equals(verification.status?.code, ignoreCase = true) -> R.drawable.ic_payout_status_ready
                "pending".equals(verification.status?.code, ignoreCase = true) -> R.drawable.ic_payout_status_verification_pending
                else -> R.drawable.ic_payout_status_disabled
            }

            // A verified status gets background 0, so it is drawn without a badge background.
            val background = when {
                "verified".equals(verification.status?.code, ignoreCase = true) -> 0
                "pending".equals(verification.status?.code, ignoreCase = true) -> R.drawable.bg_payout_status_verification_pending
                else -> R.drawable.bg_payout_status_disabled
            }

            // Joins the status message and the document error. The R.string.reason prefix is added
            // only when a message comes first: "Pending" plus "Blurry" gives "Pending\n\nReason:
            // Blurry", while the error alone gives "Blurry".
            val msgBuilder = StringBuilder().apply {
                verification.status?.message.notNullOrEmpty { append(it) }
                if (verification.documentVerificationError.isNotEmpty()) {
                    if (!isEmpty()) {
                        append("\n\n")
                        append(stringResourceProvider.getString(R.string.reason)).append(": ")
                    }
                    append(verification.documentVerificationError)
                }
            }

            // With neither text present the status row is hidden and hideReviewSection stays true.
            if (msgBuilder.isEmpty()) {
                hideVerificationStatus.call()
            } else {
                verificationStatus.value = PayoutStatus(msgBuilder.toString(), icon, background)
                hideReviewSection = false
            }
        }
        else {
            hideVerificationStatus.call()
        }

        // Unlike the icon mapping, this test for "pending" is case-sensitive. Any other non-empty
        // code reaches the upload-button logic.
        if (verification.status?.code.notNullOrEmpty()) {
            if (verification.status?.code != "pending") {
                // The button value is the disabled icon only when no status text was shown and the
                // status message is empty; otherwise it is 0.
                val hideUploadButton = hideReviewSection &&
                        verification.status?.message.isNullOrEmpty()
                // An upload button is emitted only when fieldsNeeded lists its document path.
                // Otherwise it stays hidden from the calls at the top of this method.
                if (verification.fieldsNeeded?.contains("legal_entity.verification.document") == true) {
                    showIdentityDocumentUploadButton.value = if (hideUploadButton) R.drawable.ic_payout_status_disabled else 0
                }
                if (verification.fieldsNeeded?.contains("legal_entity.verification.additional_document") == true) {
                    showAddressDocumentUploadButton.value = if (hideUploadButton) R.drawable.ic_payout_status_disabled else 0
                }
            }
        }
    }

    /**
     * Returns true only when a country is set, the dob is missing (empty text or year 0), there is
     * no verification status message, and the first or last name is missing. For example, country
     * "NO" with no dob and a null firstName gives true.
     */
    private fun showAddPayoutInfoButton(account: StripeAccount): Boolean {
        val legalEntity = account.legalEntity
        val hasCountryInfo = legalEntity.address?.country.notNullOrEmpty()
        if (hasCountryInfo && 
            (legalEntity.dobAsText.isNullOrEmpty() || legalEntity.dob?.year == 0) &&
            legalEntity.verification?.statusMessage.isNullOrEmpty() &&
            (legalEntity.firstName.isNullOrEmpty() || legalEntity.lastName.isNullOrEmpty())) {
            return true
        }
        return false
    }

    /**
     * The status icon is decided before the early return, so the "add your payout information"
     * button also shows the warning when fields are needed.
     */
    private fun setPayoutInfo(account: StripeAccount) {
        val legalEntity = account.legalEntity

        val verificationNeeded = account.verification.fieldsNeeded
            .containsAnyItemOf(fieldsNeeded)
        val verificationStatusIcon = if (verificationNeeded) R.drawable.ic_payout_status_disabled else 0

        if (showAddPayoutInfoButton(account)) {
            payoutInfoButtonAttr.value = PayoutInfoButton(stringResourceProvider.getString(R.string.add_your_payout_information),
                verificationStatusIcon)
            return
        }

        // Builds text shaped like "First Last\nDate of birth: …\n\nline1\npostal
        // city\nCountry\n\nAccount number: ...1234". Separators are added only when text already
        // precedes them, except before the bank part.
        val infoBuilder = StringBuilder().apply {
            if (legalEntity.firstName.notNullOrEmpty()) {
                append(legalEntity.firstName!!)
            }
            if (legalEntity.lastName.notNullOrEmpty()) {
                if (isNotEmpty()) {
                    append(' ')
                }
                append(legalEntity.lastName!!)
            }

            if (legalEntity.dobAsText.notNullOrEmpty()) {
                if (isNotEmpty()) {
                    append('\n')
                }
                append(stringResourceProvider.getString(R.string.date_of_birth)).append(": ")
                append(legalEntity.dobAsText)
            }

            legalEntity.address?.let {
                if (isNotEmpty()) {
                    append("\n\n")
                }
                if (it.line1.notNullOrEmpty()) {
                    append(it.line1)
                }
                // This newline is added whenever text precedes it, even when line1 was empty.
                if (isNotEmpty()) {
                    append("\n")
                }
                if (it.postalCode.notNullOrEmpty()) {
                    append(it.postalCode).append(' ')
                }
                if (it.city.notNullOrEmpty()) {
                    append(it.city)
                }
                it.country?.let {
                    if (isNotEmpty()) {
                        append('\n')
                    }
                    // Locale with an empty language turns the code into the country's name in the
                    // device language, for example "NO" shown as "Norway" on an English device.
                    append(Locale("", it).displayCountry)
                }
            }

            account.bankAccount?.let {
                append("\n\n")
                append(stringResourceProvider.getString(R.string.hint_account_number)).append(": ")
                append("...").append(it.last4)
            }
        }.toString()

        payoutInfoButtonAttr.value = PayoutInfoButton(infoBuilder, verificationStatusIcon)
    }

    /**
     * Both values are assigned even when null, so a new account replaces errors left over from the
     * previous one.
     */
    private fun setErrors(verification: StripeAccount.Verification) {
        personalInfoError.value = verification.personalInfoError
        externalAccountError.value = verification.externalAccountError
    }

    /**
     * Stores the account first, because the later steps and any setter called afterwards read
     * stripeAccount.value. This method does not recompute updateButtonEnabled; the callers handle
     * that.
     */
    fun setStripeAccount(account: StripeAccount) {
        stripeAccount.value = account
        setPayoutStatus(account.status)
        setPayoutInfo(account)
        setupInputValues(account)
        setVerificationStatus(account)
        setErrors(account.verification)
    }

    /**
     * An exact, case-sensitive match, unlike setPayoutStatus. A null status code gives false.
     */
    fun isAccountInPendingOrReadyState(account: StripeAccount): Boolean {
        return arrayOf("verification_pending", "ready").contains(account.status?.code)
    }

    /**
     * Refetches the account only when the bank-account screen reports a change.
     */
    fun setBankUpdated(updated: Boolean) {
        if (updated) {
            getStripeAccount()
        }
    }

    /**
     * Runs in viewModelScope, so collection stops when the view model is cleared. On success the
     * update button is disabled, because the fresh account becomes the new baseline.
     */
    fun getStripeAccount() {
        viewModelScope.launch {
            stripeRepository.getStripeAccount()
                .collect {
                    when (it) {
                        is CallState.LoadingFromNetwork -> {
                            progressVisibility.value = true
                        }
                        is CallState.Success -> {
                            progressVisibility.value = false
                            updateButtonEnabled.value = false
                            // return@collect skips only this emission when data or account is
                            // missing. Progress is already hidden and later emissions are still
                            // handled.
                            it.data ?: return@collect
                            val account = it.data.account ?: return@collect
                            setStripeAccount(account)
                        }
                        is CallState.Error -> {
                            progressVisibility.value = false
                            updateButtonEnabled.value = false
                            // A 404 means there is no Stripe account. Other errors show the
                            // server's message, or the generic text when that message is null.
                            responseMessage.value = ResponseMessage(message =
                            if (it.statusCode == 404) {
                                stringResourceProvider.getString(R.string.user_msg_no_stripe_account)
                            } else {
                                it.error?.errorMessage.ifNullThen(stringResourceProvider.getString(R.string.something_went_wrong))
                            },
                                type = IconMessage.Type.ERROR)
                        }
                    }
                }
        }
    }

    /**
     * True only when both names, the date of birth, address line1, postal code and city, and a
     * bank account are all present. Country and state are not checked here.
     */
    private fun allInfoSet(account: StripeAccount): Boolean {
        val legalEntity = account.legalEntity
        val address = legalEntity.address ?: return false
        if (legalEntity.firstName.isNullOrEmpty()) return false
        if (legalEntity.lastName.isNullOrEmpty()) return false
        if (legalEntity.dateOfBirth == null) return false
        if (address.line1.isNullOrEmpty()) return false
        if (address.postalCode.isNullOrEmpty()) return false
        if (address.city.isNullOrEmpty()) return false
        if (account.bankAccount == null) return false

        return true
    }

    /**
     * Sends nothing unless the request differs from the stored account.
     */
    fun updateStripeAccount() {
        if (!checkIfUpdateRequired()) return

        val verification = stripeAccount.value?.verification
        // if issue with service agreement then include service agreement info with update request
        if (verification?.fieldsNeeded?.containsAnyItemOf(arrayListOf("tos_acceptance.date", "tos_acceptance.ip")) == true) {
            // Marks the terms as accepted whenever fieldsNeeded lists either the date or the ip
            // path of tos_acceptance.
            _updateRequest.tosAcceptance = "accepted"
        }

        viewModelScope.launch {
            stripeRepository.updateStripeAccount(_updateRequest)
                .collect {
                    when (it) {
                        is CallState.LoadingFromNetwork -> {
                            progressVisibility.value = true
                            // The button stays disabled while the call runs, so the same request
                            // cannot be sent twice.
                            updateButtonEnabled.value = false
                        }
                        is CallState.Success -> {
                            progressVisibility.value = false
                            it.data ?: return@collect
                            val account = it.data.account ?: return@collect
                            // setStripeAccount reseeds the request from the returned account, so
                            // the checkIfUpdateRequired call below normally finds no change and
                            // disables the button again.
                            setStripeAccount(account)
                            // custom message if all required stuff is added
                            if (allInfoSet(account)) {
                                payoutInfoUpdateSuccessEvent.value = PayoutInfoUpdateSuccess(account,
                                    stringResourceProvider.getString(R.string.stripe_account_updated))
                            } else {
                                responseMessage.value = ResponseMessage(stringResourceProvider.getString(R.string.stripe_account_updated), IconMessage.Type.SUCCESS)
                            }
                            checkIfUpdateRequired()
                        }
                        is CallState.Error -> {
                            progressVisibility.value = false
                            responseMessage.value = ResponseMessage(message =
                            if (it.statusCode == 404) {
                                stringResourceProvider.getString(R.string.user_msg_no_stripe_account)
                            } else {
                                it.error?.errorMessage.ifNullThen(stringResourceProvider.getString(R.string.something_went_wrong))
                            }, type = IconMessage.Type.ERROR)
                            // Recomputes the button state after a failure, re-enabling it when the
                            // user's edits still differ from the stored account.
                            checkIfUpdateRequired()
                        }
                    }
                }
        }
    }

    /**
     * Emits an event only when the backend lists the identity document path; otherwise the tap
     * does nothing.
     */
    fun onUploadIdentityDocument() {
        val account = stripeAccount.value ?: return

        // launch only if backend needs identity document to be uploaded
        if (account.verification.fieldsNeeded?.contains("legal_entity.verification.document") == true) {
            documentUploadEvent.value = DocumentUploadEvent(account, "identity")
        }
    }

    /**
     * The same rule as the identity upload, but for the additional document path, with purpose
     * "address".
     */
    fun onUploadAddressDocument() {
        val account = stripeAccount.value ?: return

        // launch only if backend needs address document to be uploaded
        if (account.verification.fieldsNeeded?.contains("legal_entity.verification.additional_document") == true) {
            documentUploadEvent.value = DocumentUploadEvent(account, "address")
        }
    }

    /**
     * icon and background are drawable resource ids, with 0 meaning none, as set by
     * setPayoutStatus and setVerificationStatus.
     */
    data class PayoutStatus(val text: String?, val icon: Int, val background: Int)
    data class PayoutInfoButton(val text: String, val icon: Int)
    data class DocumentUploadEvent(val account: StripeAccount, val purpose: String)
    data class PayoutInfoUpdateSuccess(val updatedAccount: StripeAccount, val message: String?)
}
