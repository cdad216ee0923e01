/*
 * Holds a user's address list, which address is primary, and one-shot UI events for an address
 * screen. getAddresses fills the address LiveData either from a JSON list passed in through
 * setAddressListJson, which must be called first for that path to apply, or from the repository.
 * Delete and make-primary calls collect repository flows and post DeleteAddress,
 * MakePrimaryAddress and ReplaceAddress events. The private defaultAddress is shared by all
 * loading and mutating methods to track the current primary address, and it feeds
 * isAnyAddressSelected.
 */
package com.solveren.tise.address.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solveren.tise.R
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.commons.ifNullThen
import com.solveren.tise.domain.model.address.Address
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.repo.AddressRepository
import com.solveren.tise.domain.utils.Resource
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * mainDispatcher is the context that coroutine code switches to before writing most LiveData
 * values.
 */
class AddressListViewModel @Inject constructor(
    private val addressRepository: AddressRepository,
    private val stringResourceProvider: StringResourceProvider,
    val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Fallback message used whenever a CallState.Error carries no ApiError message.
     */
    private val defaultError by lazy { stringResourceProvider.getString(R.string.something_went_wrong) }
    /**
     * These backing fields are exposed read-only through the LiveData getters below.
     */
    private val _addresses by lazy { SingleLiveEvent<Resource<List<Address>>>() }
    private val _event by lazy { SingleLiveEvent<Event>() }
    private val _isAnyAddressSelected by lazy { SingleLiveEvent<Boolean>() }
    /**
     * Read only by getAddresses; null or empty means the list is loaded from the repository.
     */
    private var addressListJson: String? = null
    /**
     * Current primary address. Fetching or JSON loading sets it, makePrimaryShippingAddress
     * replaces it, and deleting that same address clears it.
     */
    private var defaultAddress: Address? = null

    fun setAddressListJson(addressListJson: String?) {
        this.addressListJson = addressListJson
    }

    val addresses: LiveData<Resource<List<Address>>>
        get() = _addresses

    val event: LiveData<Event>
        get() = _event

    val isAnyAddressSelected: LiveData<Boolean>
        get() = _isAnyAddressSelected

    // Uses the addresses passed in as JSON when present, otherwise loads them from the repository.
    fun getAddresses() {
        if(addressListJson.isNullOrEmpty()) fetchAddresses()
        else addressListJson?.let { loadAddressesFromJson(it) } ?: fetchAddresses()
    }

    fun getSelectedAddress(): Address? {
        return defaultAddress
    }

    fun deleteAddress(address: Address) {
        // The loading event is set synchronously, before the request starts, so the UI can show
        // progress at once.
        _event.value = Event.DeleteAddress(address, true)
        viewModelScope.launch {
            addressRepository.deleteAddress(address.id).collect {
                if (it is CallState.Success) {
                    // Deleting the primary address leaves no selection, so the flag observers see
                    // must drop to false.
                    if (defaultAddress?.id == address.id) {
                        defaultAddress = null
                        withContext(mainDispatcher) {
                            _isAnyAddressSelected.value = false
                        }
                    }
                    updateEvent(
                        Event.DeleteAddress(
                            address = address,
                            loading = false,
                            deleted = true
                        )
                    )
                } else if (it is CallState.Error) {
                    // The error is cast to a nullable ApiError; a null error or a null message
                    // falls back to defaultError.
                    val error = it.error as ApiError?
                    updateEvent(
                        Event.DeleteAddress(
                            address = address,
                            loading = false,
                            deleted = false,
                            error = error?.errorMessage.ifNullThen(defaultError)
                        )
                    )
                }
            }
        }
    }

    fun makePrimaryShippingAddress(address: Address) {
        // An address that is already primary sends no request and emits no event.
        if (address.selected) return

        _event.value = Event.MakePrimaryAddress(address, true)
        viewModelScope.launch {
            addressRepository.updatePrimaryShippingAddress(address.id).collect {
                if (it is CallState.Success) {
                    updateEvent(Event.MakePrimaryAddress(address, false))
                    // The previous primary is unflagged and re-emitted so its row can redraw
                    // before the new one is flagged and emitted.
                    defaultAddress?.let { prevSelectedAddress ->
                        prevSelectedAddress.selected = false
                        updateEvent(Event.ReplaceAddress(prevSelectedAddress, prevSelectedAddress))
                    }
                    address.selected = true
                    defaultAddress = address
                    _isAnyAddressSelected.value = true
                    updateEvent(Event.ReplaceAddress(address, address))
                } else if (it is CallState.Error) {
                    val error = it.error as ApiError?
                    updateEvent(
                        Event.MakePrimaryAddress(
                            address = address,
                            loading = false,
                            error = error?.errorMessage.ifNullThen(defaultError)
                        )
                    )
                }
            }
        }
    }

    fun onAddNewAddress() {
        updateEvent(Event.AddAddress)
    }

    fun onEditAddress(address: Address) {
        // isDI is true only for country code "NO" in any case, e.g. "no" gives true and "SE" gives
        // false.
        updateEvent(Event.UpdateAddress(address, "NO".equals(address.address.countryCode, ignoreCase = true)))
    }

    /**
     * Launches a coroutine and writes on mainDispatcher, so callers inside collectors can post
     * events without switching context themselves.
     */
    private fun updateEvent(event: Event) {
        viewModelScope.launch {
            withContext(mainDispatcher) {
                _event.value = event
            }
        }
    }

    private fun fetchAddresses() {
        // Loading is published synchronously, before the repository flow is collected.
        _addresses.value = Resource.loading()
        viewModelScope.launch {
            addressRepository.getAddresses().collect {
                withContext(mainDispatcher) {
                    if (it is CallState.Success) {
                        val rsp = ArrayList<Address>()
                        // Null data becomes an empty list, so a success always publishes a list.
                        rsp.addAll(it.data?.results ?: emptyList())
                        var address: Address
                        // Every address with isPrimaryShipping is marked selected. If several are,
                        // the last one becomes defaultAddress: with primaries at indices 1 and 2,
                        // defaultAddress ends as index 2.
                        for (i in rsp.indices) {
                            if (rsp[i].isPrimaryShipping) {
                                address = rsp[i]
                                address.selected = true
                                rsp[i] = address
                                defaultAddress = address
                                _isAnyAddressSelected.value = true
                            }
                        }
                        _addresses.value = Resource.success(rsp)
                    } else if (it is CallState.Error) {
                        val error = it.error as ApiError?
                        _addresses.value = Resource.error(error?.errorMessage.ifNullThen(defaultError))
                    }
                }
            }
        }
    }

    /**
     * Expects a JSON array of Address. Here the selection comes from each address's selected
     * field, not from isPrimaryShipping, and malformed JSON makes Gson throw out of this method.
     */
    private fun loadAddressesFromJson(json: String) {
        val addressesType = object : TypeToken<List<Address>>() {}.type
        val addressList = Gson().fromJson<List<Address>>(json, addressesType)
        _addresses.value = Resource.success(addressList)
        defaultAddress = addressList.firstOrNull { it.selected }
        _isAnyAddressSelected.value = defaultAddress != null
    }

    /**
     * One-shot UI actions emitted through event.
     */
    sealed class Event {
        /**
         * Sent first with loading true. It is then sent again with loading false, either with
         * deleted true on success or with deleted false and an error message.
         */
        data class DeleteAddress(
            val address: Address,
            val loading: Boolean,
            val deleted: Boolean = false,
            val error: String? = null,
        ) : Event()

        /**
         * Sent with loading true, then with loading false on success, or with loading false and an
         * error message on failure.
         */
        data class MakePrimaryAddress(
            val address: Address,
            val loading: Boolean,
            val error: String? = null,
        ) : Event()

        object AddAddress : Event()

        /**
         * isDI is derived from the country code in onEditAddress.
         */
        data class UpdateAddress(
            val address: Address,
            val isDI: Boolean,
        ) : Event()

        /**
         * In the code here, both fields hold the same object, marking a row whose selected flag
         * changed.
         */
        data class ReplaceAddress(
            val oldAddress: Address,
            val newAddress: Address,
        ) : Event()

    }
}
