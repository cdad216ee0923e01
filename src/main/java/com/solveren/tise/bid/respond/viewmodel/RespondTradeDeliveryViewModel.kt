/*
 * Turns a trade preflight response into per-field UI state for the seller's accept-bid delivery
 * screen, and checks the seller's choices before the primary action. onPreflightResulted must run
 * first. It stores the preflight and pushes field data, status, description, instructions, labels
 * and button text into LiveData that the view observes. The click handlers read that stored
 * preflight and emit picker events that carry Gson JSON or launcher requests; before a preflight
 * arrives they do nothing. onPrimaryActionClicked rewrites the same FieldData objects in place
 * with error flags, and it emits OnPrimaryAction only when every shown field has a matching
 * selection.
 */
package com.solveren.tise.bid.respond.viewmodel

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.solveren.tise.R
import com.solveren.tise.contracts.ShippingLocationPickerLauncherRequest
import com.solveren.tise.contracts.TimeslotPickerLauncherRequest
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.UiText
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.address.Address
import com.solveren.tise.domain.model.address.getPrintable
import com.solveren.tise.domain.model.common.Icon
import com.solveren.tise.domain.model.payment.Preflight
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject

/**
 * The only state kept is the advert and the latest preflight. Each preflight replaces the previous
 * one wholesale, so the seller's current choices are read from preflight.shipping ids, not held
 * here.
 */
class RespondTradeDeliveryViewModel @Inject constructor(
    private val userPrefHelper: UserPrefHelper,
    private val gson: Gson,
) : ViewModel() {

    /**
     * One-shot requests for the view. Picker data is serialized with the injected Gson, so lists
     * travel as strings.
     */
    sealed class Event {
        data class ShowAddressPicker(
            val title: UiText?,
            val addressesJson: String,
            val isDI: Boolean,
        ) : Event()

        data class ShowShippingProviderPicker(
            val providersJson: String,
            val selectedProviderId: String?,
        ) : Event()

        data class ShowDeliveryLocationPicker(
            val requestData: ShippingLocationPickerLauncherRequest
        ) : Event()

        data class ShowTimeSlotPicker(
            val requestData: TimeslotPickerLauncherRequest
        ) : Event()

        object OnPrimaryAction : Event()
    }

    /**
     * The error-related properties are var, so validation can flag an existing instance and post
     * it again without rebuilding its title, hint and icon. During one validation pass, at most
     * one field ends up with scrollToContent set.
     */
    data class FieldData(
        val title: UiText,
        val hint: UiText,
        val info: String?,
        val icon: Icon?,
        var isErrorState: Boolean,
        var errorMessage: UiText? = null,
        var scrollToContent: Boolean = false,
    )

    /**
     * status holds the integer code produced by getStatusData, in the range 0 to 3.
     */
    data class StatusData(
        val status: Int,
        val text: String,
    )

    /**
     * includeHorizontalMargins is false only when neither handoff field is published.
     */
    data class InstructionsData(
        val instructions: List<Preflight.Instruction>,
        val includeHorizontalMargins: Boolean,
    )

    /**
     * Read only to compute isDI when the address picker opens.
     */
    private var advert: Advert? = null
    /**
     * Null until onPreflightResulted runs. While it is null, every click handler is a no-op and
     * validation returns false.
     */
    private var preflightResponse: Preflight? = null

    private val _event: SingleLiveEvent<Event> by lazy { SingleLiveEvent() }
    val event: LiveData<Event> get() = _event

    private val _addressFieldLD: MutableLiveData<FieldData?> by lazy { MutableLiveData() }
    val addressFieldLD: LiveData<FieldData?> get() = _addressFieldLD

    private val _shippingProviderFieldLD: MutableLiveData<FieldData?> by lazy { MutableLiveData() }
    val shippingProviderFieldLD: LiveData<FieldData?> get() = _shippingProviderFieldLD

    private val _descriptionCardLD: MutableLiveData<Preflight.Description?> by lazy { MutableLiveData() }
    val descriptionCardLD: LiveData<Preflight.Description?> get() = _descriptionCardLD

    private val _statusLD: MutableLiveData<StatusData?> by lazy { MutableLiveData() }
    val statusLD: LiveData<StatusData?> get() = _statusLD

    private val _deliveryLocationFieldLD: MutableLiveData<FieldData?> by lazy { MutableLiveData() }
    val deliveryLocationFieldLD: LiveData<FieldData?> get() = _deliveryLocationFieldLD

    private val _handoffTimeFieldLD: MutableLiveData<FieldData?> by lazy { MutableLiveData() }
    val handoffTimeFieldLD: LiveData<FieldData?> get() = _handoffTimeFieldLD

    private val _instructionsLD: MutableLiveData<InstructionsData?> by lazy { MutableLiveData() }
    val instructionsLD: LiveData<InstructionsData?> get() = _instructionsLD

    private val _primaryButtonText: MutableLiveData<UiText?> by lazy { MutableLiveData() }
    val primaryButtonText: LiveData<UiText?> get() = _primaryButtonText

    private val _handoffDetailsVisibility: MutableLiveData<Boolean?> by lazy { MutableLiveData() }
    val handoffDetailsVisibility: LiveData<Boolean?> get() = _handoffDetailsVisibility

    private val _labelsLD: MutableLiveData<Preflight.Labels?> by lazy { MutableLiveData() }
    val labelsLD: LiveData<Preflight.Labels?> get() = _labelsLD

    fun onAdvertResulted(advert: Advert) {
        this.advert = advert
    }

    fun onPreflightResulted(preflight: Preflight) {
        this.preflightResponse = preflight

        val fields = preflight.fields

        /** Seller Address */
        val sellerAddressField = fields?.address
        // An address field is published only when the preflight has fields and its address field
        // exists and is not hidden; otherwise the value is null, which later steps treat as
        // absent. Title and hint prefer the server text and fall back to string resources.
        _addressFieldLD.value =
            if (fields != null && sellerAddressField != null && !sellerAddressField.hidden) {
                val selectedData = preflight.getSelectedAddressData()
                FieldData(
                    title = sellerAddressField.label?.let { UiText.DynamicString(it) }
                        ?: UiText.StringResource(R.string.trade_seller__delivery__select_your_address_label),
                    hint = sellerAddressField.placeholder?.let { UiText.DynamicString(it) }
                        ?: UiText.StringResource(R.string.trade_seller__delivery__select_your_address_placeholder),
                    info = selectedData?.let { it.getPrintable(userPrefHelper.getProfileName().orEmpty()) },
                    icon = sellerAddressField.icon,
                    isErrorState = if (selectedData == null) {
                        // The previous value is read before the new one is assigned. So an error
                        // flagged by an earlier validation survives a refreshed preflight while
                        // nothing is selected, and it clears once an option matches. With no
                        // earlier field, the flag starts false.
                        val current = _addressFieldLD.value
                        current?.isErrorState ?: false
                    } else false
                )
            } else null

        /** Shipping Provider */
        val shippingProviderField = fields?.shippingProvider
        // Same rules as the address field. The info line is the matched provider's name.
        _shippingProviderFieldLD.value =
            if (fields != null && shippingProviderField != null && !shippingProviderField.hidden) {
                val selectedData = preflight.getSelectedShippingProviderData()
                FieldData(
                    title = shippingProviderField.label?.let { UiText.DynamicString(it) }
                        ?: UiText.StringResource(R.string.purchase_view__delivery__shipping_provider),
                    hint = shippingProviderField.placeholder?.let { UiText.DynamicString(it) }
                        ?: UiText.StringResource(R.string.purchase_view__provider_modal__title),
                    info = selectedData?.name,
                    icon = shippingProviderField.icon,
                    isErrorState = if (selectedData == null) {
                        val current = _shippingProviderFieldLD.value
                        current?.isErrorState ?: false
                    } else false
                )
            } else null

        /** Description */
        _descriptionCardLD.value = preflight.description

        /** Status Views */
        _statusLD.value = preflight.getStatusData()

        /** Delivery Location */
        val deliveryLocationField = fields?.location
        // Same rules again. The info line is the matched location's name.
        _deliveryLocationFieldLD.value = if (fields != null
            && deliveryLocationField != null
            && !deliveryLocationField.hidden
        ) {
            val selectedData = preflight.getSelectedLocationData()
            FieldData(
                title = deliveryLocationField.label?.let { UiText.DynamicString(it) }
                    ?: UiText.StringResource(R.string.trade_seller__delivery__select_handoff_place_label),
                hint = deliveryLocationField.placeholder?.let { UiText.DynamicString(it) }
                    ?: UiText.StringResource(R.string.trade_seller__delivery__select_handoff_place_placeholder),
                info = selectedData?.name,
                icon = deliveryLocationField.icon,
                isErrorState = if (selectedData == null) {
                    val current = _deliveryLocationFieldLD.value
                    current?.isErrorState ?: false
                } else false
            )
        } else null

        /** Handoff Time */
        val handoffTimeField = fields?.timeslot
        // Same rules. The info line is the matched timeslot's label.
        _handoffTimeFieldLD.value = if (fields != null
            && handoffTimeField != null
            && !handoffTimeField.hidden
        ) {
            val selectedData = preflight.getSelectedTimeslotData()
            FieldData(
                title = handoffTimeField.label?.let { UiText.DynamicString(it) }
                    ?: UiText.StringResource(R.string.trade_seller__delivery__select_handoff_time_label),
                hint = handoffTimeField.placeholder?.let { UiText.DynamicString(it) }
                    ?: UiText.StringResource(R.string.trade_seller__delivery__select_handoff_time_placeholder),
                info = selectedData?.label,
                icon = handoffTimeField.icon,
                isErrorState = if (selectedData == null) {
                    val current = _handoffTimeFieldLD.value
                    current?.isErrorState ?: false
                } else false
            )
        } else null

        /** Instructions */
        var includeHorizontalMargins = true
        // This must run after both handoff fields are assigned, because it reads their new values.
        // For example, if location is shown and timeslot is hidden, margins stay on; only when
        // both are null do they turn off.
        if (_handoffTimeFieldLD.value == null && _deliveryLocationFieldLD.value == null) {
            includeHorizontalMargins = false
        }
        // Null instructions clear the card rather than sending an empty list.
        _instructionsLD.value = preflight.instructions?.let { instructions ->
            InstructionsData(instructions, includeHorizontalMargins)
        }

        /** Primary Button */
        _primaryButtonText.value = preflight.submitButtonText?.let { UiText.DynamicString(it) }
            ?: UiText.StringResource(R.string.trade_seller__accept_bid__btn_text)
        // True when any of location, time or instructions is published. The address and provider
        // fields do not affect this flag.
        _handoffDetailsVisibility.value =
            _deliveryLocationFieldLD.value != null || _handoffTimeFieldLD.value != null || _instructionsLD.value != null

        /** Labels */
        _labelsLD.value = preflight.labels
    }

    fun onSelectAddressClicked() {
        // Nothing is emitted when the address field or its options are null; an empty options list
        // is still serialized and sent. isDI is true only when an advert was set and its country
        // code is NO.
        preflightResponse?.fields?.address?.options?.let { addresses ->
            _event.value = Event.ShowAddressPicker(
                title = preflightResponse?.fields?.address?.selectionViewTitle?.let {
                    UiText.DynamicString(it)
                },
                addressesJson = gson.toJson(addresses),
                isDI = advert?.countryCode == "NO"
            )
        }
    }

    fun onSelectShippingProviderClicked() {
        // The whole provider field is serialized, not just its options. The current choice is
        // passed as shipping.shippingTypeId, which may be null.
        preflightResponse?.fields?.shippingProvider?.let { field ->
            _event.value = Event.ShowShippingProviderPicker(
                providersJson = gson.toJson(field),
                selectedProviderId = preflightResponse?.shipping?.shippingTypeId
            )
        }
    }

    fun onSelectLocationClicked() {
        val shippingTypeId = preflightResponse?.shipping?.shippingTypeId
        val addressId = preflightResponse?.shipping?.addressId

        // The location picker request needs both the shipping type and the address id. If either
        // is missing, no event is emitted.
        if (shippingTypeId != null && addressId != null) {
            // Sets selected on the stored preflight's own option objects, so the flags persist
            // until the next preflight replaces them. An option is marked only when its id equals
            // shipping.locationId; every other option is unmarked.
            preflightResponse?.fields?.location?.let { location ->
                location.options?.forEach { option ->
                    option.selected = option.id == preflightResponse?.shipping?.locationId
                }
                _event.value = Event.ShowDeliveryLocationPicker(
                    requestData = ShippingLocationPickerLauncherRequest(
                        locationField = location,
                        context = "accept_bid",
                        shippingTypeId = shippingTypeId,
                        addressId = addressId
                    )
                )
            }
        }
    }

    fun onSelectTimeSlotClicked() {
        // Emits only when timeslot options exist. The current slot is passed by id so the picker
        // can preselect it.
        preflightResponse?.fields?.timeslot?.options?.let { slots ->
            _event.value = Event.ShowTimeSlotPicker(
                requestData = TimeslotPickerLauncherRequest(
                    timeslotsJson = gson.toJson(slots),
                    title = preflightResponse?.fields?.timeslot?.selectionViewTitle,
                    selectedTimeSlotId = preflightResponse?.shipping?.timeslotId,
                    description = preflightResponse?.fields?.timeslot?.description,
                )
            )
        }
    }

    fun onPrimaryActionClicked() {
        // On failure nothing is emitted; the view instead receives the updated field LiveData with
        // error flags.
        if (checkIfFieldsAreValid()) {
            _event.value = Event.OnPrimaryAction
        }
    }

    private fun checkIfFieldsAreValid(): Boolean {
        // Without a preflight there is nothing to submit, so validation fails.
        val preflight = preflightResponse ?: return false
        // A preflight with no fields has nothing to validate, so it passes.
        val fields = preflight.fields ?: return true

        // These are true only for fields that exist and are not hidden.
        val isLocationRequired = fields.location.isRequired()
        val isAddressRequired = fields.address.isRequired()
        val isTimeslotRequired = fields.timeslot.isRequired()
        val isProviderRequired = fields.shippingProvider.isRequired()

        // computedLocationError tracks the address selection and drives the address field below;
        // computedAddressError tracks the location selection and drives the location field. Each
        // flag is true only for a required field whose options hold no match for the corresponding
        // shipping id.
        val computedLocationError = isAddressRequired && preflight.getSelectedAddressData() == null
        val computedProviderError =
            isProviderRequired && preflight.getSelectedShippingProviderData() == null
        val computedAddressError =
            isLocationRequired && preflight.getSelectedLocationData() == null
        val computedTimeslotError =
            isTimeslotRequired && preflight.getSelectedTimeslotData() == null

        // Assigning the same mutated instance back posts it again, so observers see the new flags.
        // A null field stays null and is never created here. errorMessage is assigned whether or
        // not there is an error.
        _addressFieldLD.value = _addressFieldLD.value?.apply {
            isErrorState = computedLocationError
            errorMessage =
                UiText.StringResource(R.string.trade_seller__delivery__select_your_address_validation_text)
            scrollToContent = computedLocationError
        }

        _shippingProviderFieldLD.value = _shippingProviderFieldLD.value?.apply {
            isErrorState = computedProviderError
            errorMessage = UiText.StringResource(R.string.global__you_have_to_select_something_to_continue)
            // Scrolling goes to the first error in the order address, provider, location, time.
            // For example, with the address chosen but provider and time missing, provider gets
            // scrollToContent true and time gets false.
            scrollToContent = !computedLocationError && computedProviderError
        }

        _deliveryLocationFieldLD.value = _deliveryLocationFieldLD.value?.apply {
            isErrorState = computedAddressError
            errorMessage = UiText.StringResource(R.string.global__you_have_to_select_something_to_continue)
            // True only when neither the address nor the provider flag is set.
            scrollToContent =
                !computedLocationError && !computedProviderError && computedAddressError
        }

        _handoffTimeFieldLD.value = _handoffTimeFieldLD.value?.apply {
            isErrorState = computedTimeslotError
            errorMessage =
                UiText.StringResource(R.string.trade_seller__delivery__select_handoff_time_validation_text)
            // Set only when all three earlier flags are false.
            scrollToContent =
                !computedLocationError && !computedProviderError && !computedAddressError && computedTimeslotError
        }

        // Every field's flags were already updated above, so all errors show at once even though
        // the result is a single boolean.
        return !(computedLocationError
                || computedProviderError
                || computedAddressError
                || computedTimeslotError)
    }

    /**
     * A null field maps hidden to true, so a field that does not exist counts as not required.
     */
    private fun <T : Parcelable> Preflight.Field<T>?.isRequired(): Boolean {
        return !(this?.hidden ?: true)
    }

    /**
     * Returns the address option whose id equals shipping.addressId. It returns null when the id,
     * the field, its options or a match is missing. If ids repeat, the first match wins.
     */
    private fun Preflight.getSelectedAddressData(): Address? {
        shipping?.addressId?.let { addressId ->
            fields?.address?.options?.let { addresses ->
                return addresses.firstOrNull { it.id == addressId }
            }
        }
        return null
    }

    /**
     * Same lookup, matching provider options against shipping.shippingTypeId.
     */
    private fun Preflight.getSelectedShippingProviderData(): Preflight.Fields.ShippingProvider? {
        shipping?.shippingTypeId?.let { providerId ->
            fields?.shippingProvider?.options?.let { providers ->
                return providers.firstOrNull { it.id == providerId }
            }
        }
        return null
    }

    /**
     * Same lookup, matching location options against shipping.locationId.
     */
    private fun Preflight.getSelectedLocationData(): Preflight.Fields.Location? {
        shipping?.locationId?.let { locationId ->
            fields?.location?.options?.let { locations ->
                return locations.firstOrNull { it.id == locationId }
            }
        }
        return null
    }

    /**
     * Same lookup, matching timeslot options against shipping.timeslotId.
     */
    private fun Preflight.getSelectedTimeslotData(): Preflight.Fields.Timeslot? {
        shipping?.timeslotId?.let { timeslotId ->
            fields?.timeslot?.options?.let { timeslots ->
                return timeslots.firstOrNull { it.id == timeslotId }
            }
        }
        return null
    }

    /**
     * Needs both a non-empty statusDescription and a non-empty status; otherwise it returns null,
     * which clears statusLD. For example, status "warning" with any non-empty description gives
     * status code 2.
     */
    private fun Preflight.getStatusData(): StatusData? {
        statusDescription
            ?.takeIf { it.isNotEmpty() }
            ?.let { description ->
                status
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { status ->
                        return StatusData(
                            // Unknown statuses fall back to 3
                            status = when (status) {
                                "info" -> 0
                                "success" -> 1
                                "warning" -> 2
                                else -> 3
                            },
                            text = description
                        )
                    }
            }
        // Reached when either string is null or empty.
        return null
    }

}
