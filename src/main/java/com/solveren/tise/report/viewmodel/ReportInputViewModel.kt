/*
 * Backs a report-input screen by turning a report target type and a chosen reason into texts and
 * visibility flags that the view observes as LiveData. setInitialValues must run first, because it
 * stores the lateinit type and reason that every update method and onSubmitClicked read. Calling
 * any of those earlier throws. Typing clears the error flag, and submitting either emits a
 * SubmitReport event or sets the error flag with a warning text. Counter visibility is not set
 * directly but derived from input visibility and error state.
 */
package com.solveren.tise.report.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solveren.tise.R
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.report.ReportReason
import com.solveren.tise.domain.model.report.ReportResourceType
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject

class ReportInputViewModel @Inject constructor(
    private val userPrefHelper: UserPrefHelper,
    private val stringResourceProvider: StringResourceProvider,
) : ViewModel() {

    private val _titleLD: MutableLiveData<String> by lazy { MutableLiveData() }
    val titleLD: LiveData<String> get() = _titleLD

    private val _description1LD: MutableLiveData<String> by lazy { MutableLiveData() }
    val description1LD: LiveData<String> get() = _description1LD

    private val _description2LD: MutableLiveData<String> by lazy { MutableLiveData() }
    val description2LD: LiveData<String> get() = _description2LD

    private val _extraInfoVisibilityLD: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val extraInfoVisibilityLD: LiveData<Boolean> get() = _extraInfoVisibilityLD

    private val _errorStateLD: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val errorStateLD: LiveData<Boolean> get() = _errorStateLD

    private val _inputVisibilityLD: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val inputVisibilityLD: LiveData<Boolean> get() = _inputVisibilityLD

    private val _inputCounterVisibilityLD: MediatorLiveData<Boolean> by lazy { MediatorLiveData() }
    val inputCounterVisibilityLD: LiveData<Boolean> get() = _inputCounterVisibilityLD

    private val _event: SingleLiveEvent<Event> by lazy { SingleLiveEvent() }
    val event: LiveData<Event> get() = _event

    private lateinit var resourceType: ReportResourceType
    private lateinit var selectedReportReason: ReportReason

    private val _errorTextLD: MutableLiveData<String> by lazy { MutableLiveData() }
    val errorTextLD: LiveData<String>
        get() = _errorTextLD

    init {
        // The input counter is shown only while the input is visible and no error is displayed
        _inputCounterVisibilityLD.addSource(_inputVisibilityLD) { inputVisibility ->
            val errorState = _errorStateLD.value == true
            // Before any error has been set, _errorStateLD holds null, which counts as no error,
            // so the counter simply follows input visibility; visible true with error true gives
            // false.
            _inputCounterVisibilityLD.value = inputVisibility && errorState.not()
        }
        _inputCounterVisibilityLD.addSource(_errorStateLD) { errorState ->
            val inputVisibility = _inputVisibilityLD.value == true
            _inputCounterVisibilityLD.value = errorState.not() && inputVisibility
        }
    }

    /**
     * Only the second description uses the stored email, so only it is recomputed, reading
     * userPrefHelper again on each call; it still needs setInitialValues to have run.
     */
    fun onEmailAddressChanged() {
        updateDescription2()
    }

    fun setInitialValues(
        resourceType: ReportResourceType,
        selectedReportReason: ReportReason,
    ) {
        this.resourceType = resourceType
        this.selectedReportReason = selectedReportReason

        // Setting this fires the mediator source, so the counter appears together with the comment
        // input as long as no error is shown.
        _inputVisibilityLD.value = selectedReportReason.showCommentInput

        updateTitle()
        updateDescription1()
        updateDescription2()
        updateExtraInformation()
    }

    private fun updateTitle() {
        _titleLD.value = when (resourceType) {
            ReportResourceType.ADVERT -> stringResourceProvider.getString(R.string.reporting__reason__title_ad)
            ReportResourceType.CHAT_THREAD -> stringResourceProvider.getString(R.string.reporting__reason__title_chat)
            ReportResourceType.USER -> stringResourceProvider.getString(R.string.reporting__reason__title_user)
            // Only payment items vary the title by reason, choosing between a prompt for more
            // input and a no-further-input title.
            ReportResourceType.PAYMENT_ITEM -> if (selectedReportReason.showCommentInput) {
                stringResourceProvider.getString(R.string.delivery__reporting__reason_title)
            } else {
                stringResourceProvider.getString(R.string.delivery__reporting__reason__no_futher_input_title)
            }
        }
    }

    private fun updateDescription1() {
        _description1LD.value = when (resourceType) {
            ReportResourceType.ADVERT,
            ReportResourceType.CHAT_THREAD,
            ReportResourceType.USER -> null

            // Description1 is non-null only for a payment item whose reason asks for no comment;
            // null is posted for every other case rather than leaving the old value.
            ReportResourceType.PAYMENT_ITEM -> if (selectedReportReason.showCommentInput) {
                null
            } else {
                stringResourceProvider.getString(R.string.delivery__reporting__reason__no_futher_input_body)
            }
        }
    }

    private fun updateDescription2() {
        _description2LD.value = when (resourceType) {
            ReportResourceType.ADVERT,
            ReportResourceType.CHAT_THREAD,
            ReportResourceType.USER -> null

            ReportResourceType.PAYMENT_ITEM -> {
                val userEmail = userPrefHelper.getUserEmail()
                // A null or empty email picks the missing-email wording; otherwise the email is
                // passed as the format argument of the contact text.
                if (userEmail.isNullOrEmpty()) {
                    stringResourceProvider.getString(R.string.delivery__reporting__contact_info_with_missing_email_body)
                } else {
                    stringResourceProvider.getString(R.string.delivery__reporting__contact_info_body, userEmail)
                }
            }
        }
    }

    private fun updateExtraInformation() {
        _extraInfoVisibilityLD.value = when (resourceType) {
            ReportResourceType.ADVERT,
            ReportResourceType.CHAT_THREAD,
            ReportResourceType.USER -> false

            // Extra information is shown only for payment items, matching the types that get a
            // second description.
            ReportResourceType.PAYMENT_ITEM -> true
        }
    }

    fun onInputChanged() {
        // Resetting the flag lets the mediator show the counter again; errorTextLD keeps its last
        // warning text.
        _errorStateLD.value = false
    }

    fun onSubmitClicked(input: String) {
        // The raw input length is compared, so spaces count; with minCommentLength 10, a
        // 9-character input fails and a 10-character one passes.
        if (input.length >= selectedReportReason.minCommentLength) {
            _event.value = Event.SubmitReport(input)
        } else {
            _errorStateLD.value = true
            // The minimum length is the format argument of the warning; setting the error flag
            // also hides the counter through the mediator.
            _errorTextLD.value = stringResourceProvider.getString(R.string.delivery__reporting__reason__your_message_warning, selectedReportReason.minCommentLength)
        }
    }

    /**
     * Event currently has one subtype, SubmitReport, carrying the accepted input unchanged.
     */
    sealed class Event {
        data class SubmitReport(val input: String) : Event()
    }
}
