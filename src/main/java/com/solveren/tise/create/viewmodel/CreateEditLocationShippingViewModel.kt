/*
 * Collects the location and shipping choice for an ad. Selecting an address updates the shown
 * address text and the location-type visibility. If the address has an id, it also starts a
 * repository fetch of that address's shipping constants. Those constants fill the shared
 * selectedData, and only then is the next button re-checked against selectedData.isValid(). Errors
 * and an optional missing-address indicator go out as one-shot events, and getSelectionData hands
 * back the collected data only once an address is set.
 */
package com.solveren.tise.create.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solveren.tise.create.view.model.CreateEditLocationShippingData
import com.solveren.tise.domain.model.address.Address
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.shipping.ShippingTypeConstants
import com.solveren.tise.domain.repo.ShippingRepository
import com.solveren.tise.utils.SingleLiveEvent

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreateEditLocationShippingViewModel @Inject constructor(
    private val shippingRepository: ShippingRepository,
    val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Every handler writes into this mutable selection state, and getSelectionData returns this
     * same instance.
     */
    private var selectedData = CreateEditLocationShippingData()
    private val _selectedAddressString = MutableLiveData<String?>()
    val selectedAddressString: LiveData<String?> = _selectedAddressString

    private val _locationTypeVisibility = androidx.lifecycle.MutableLiveData<Boolean>(false)
    val locationTypeVisibility: LiveData<Boolean> = _locationTypeVisibility

    private val _nextButtonState = MutableLiveData(false)
    val nextButtonState: LiveData<Boolean> = _nextButtonState

    private val _locationType = MutableLiveData<String>("approximate")
    val locationType: LiveData<String> = _locationType

    internal val _event: SingleLiveEvent<Event> by lazy {
        SingleLiveEvent<Event>()
    }

    val event: LiveData<Event> = _event

    fun initiate(data: CreateEditLocationShippingData, showErrorIndicator: Boolean) {
        // Saved delivery options and location type are restored only together with an address, so
        // without one they are dropped.
        if (data.selectedAddress != null) {
            onNewAddressSelected(data.selectedAddress)
            selectedData.selectedDeliveryOptions = data.selectedDeliveryOptions
            onLocationTypeChanged(data.locationType)
        }

        if (showErrorIndicator) {
            // The indicator event carries true when the address field should show an error, that
            // is, when no address was supplied.
            val isValid = data.selectedAddress != null
            updateEvent(
                Event.ShowErrorIndicator(!isValid)
            )
        }
    }

    fun onNewAddressSelected(address: Address?) {
        selectedData.selectedAddress = address
        _selectedAddressString.value = address?.address?.printableAddress
        _locationTypeVisibility.value = address != null
        // Clearing the address disables the next button here, because no fetch runs that would
        // re-check validity.
        if (address == null) _nextButtonState.value = false
        fetchShippingConstants()
    }

    fun onLocationTypeChanged(type: String) {
        selectedData.locationType = type
        _locationType.value = type
    }

    private fun fetchShippingConstants() {
        // Without an address id the fetch is skipped, and constants from an earlier fetch stay in
        // selectedData.
        val addressId = selectedData.selectedAddress?.id ?: return
        viewModelScope.launch {
            // Each emission is handled as it arrives. A Success with null data is ignored, as is
            // any state other than Success or Error.
            shippingRepository.getShippingOptions(addressId)
                .collect { call ->
                    when (call) {
                        is CallState.Success -> call.data?.run { onConstantsFetched(this) }
                        is CallState.Error -> _event.value = Event.ShowError(call.errorMessage)
                        else -> {}
                    }
                }
        }
    }

    /**
     * The next button is only enabled here, so it stays false until a fetch succeeds.
     */
    internal fun onConstantsFetched(value: ShippingTypeConstants) {
        selectedData.shippingSizesEnable = value.shippingSizesEnable()
        selectedData.allowMeet = value.allowMeet
        selectedData.shippingSizes = value.shippingSizeCategories
        checkForNextButtonState()
    }

    private fun updateEvent(event: Event) {
        viewModelScope.launch {
            // LiveData.setValue must be called on the main thread, so the event is set inside
            // mainDispatcher.
            withContext(mainDispatcher) {
                _event.value = event
            }
        }
    }

    private fun checkForNextButtonState() {
        _nextButtonState.value = selectedData.isValid()
    }

    /**
     * This returns null until an address is chosen, even if other fields are already set.
     */
    fun getSelectionData() : CreateEditLocationShippingData? {
        return if (selectedData.selectedAddress != null) selectedData else null
    }

    /**
     * ShowError carries the repository's message, which may be null, and ShowErrorIndicator's flag
     * says whether the address field is in error.
     */
    sealed class Event {
        data class ShowError(val message: String?): Event()
        data class ShowErrorIndicator(val onAddressField: Boolean) : Event()
    }
}
