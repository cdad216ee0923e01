/*
 * Backs a screen where the user picks a shipping location. It exposes the current location list
 * through `shippingLocations` and one-off UI instructions through `event`. Locations come either
 * from a caller-supplied initial list or from the repository, which is queried with the shipping
 * type id, context and address id, so those setters should run before any fetch. Search edits are
 * debounced into either a postal-code fetch or a return to the initial list. The stored selection
 * is handed back through `onUseLocation`.
 */
package com.solveren.tise.shipping.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.payment.Preflight
import com.solveren.tise.domain.repo.ShippingRepository
import com.solveren.tise.kotlinext.delayOnViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShippingLocationViewModel @Inject constructor(
        private val shippingRepository: ShippingRepository,
        private val mainDispatcher: CoroutineDispatcher) : ViewModel() {

    /**
     * Pending debounce job, replaced on every search edit so only the last edit within the delay
     * reaches the repository.
     */
    private var timerJob: Job? = null
    private var context: String = ""
    private var shippingTypeId: String = ""

    /**
     * Last non-empty initial list, restored when the search box is cleared; both
     * `setInitialLocations` overloads replace its contents in place.
     */
    private val initialLocations: ArrayList<Preflight.Fields.Location> by lazy {
        arrayListOf<Preflight.Fields.Location>()
    }

    /**
     * Stays null unless `setAddressId` runs, and is passed as-is to every repository query.
     */
    private var addressId: String? = null

    private var selectedShippingLocation: Preflight.Fields.Location? = null

    val shippingLocations: MutableLiveData<List<Preflight.Fields.Location>> by lazy {
        MutableLiveData<List<Preflight.Fields.Location>>()
    }

    val event: MutableLiveData<Event> by lazy { MutableLiveData<Event>() }

    fun fetchAvailableShippingLocations(postalCode: String? = null) {
        viewModelScope.launch {
            shippingRepository.getAvailableShippingLocations(shippingTypeId, context, addressId, postalCode).collect {
                when (it) {
                    is CallState.LoadingFromNetwork -> {
                        sendEvent(Event.ShowProgressBar(false))
                    }
                    is CallState.Success -> {
                        // A success with null data still clears the displayed list to empty.
                        val shipmentLocations = it.data?.locations ?: arrayListOf()
                        shippingLocations.value = shipmentLocations
                        // Next is enabled only if some returned location is flagged selected; null
                        // data or a null list gives false.
                        sendEvent(Event.ToggleNextBtnEnabled(it.data?.locations?.any { loc -> loc.selected } ?: false))
                    }
                    is CallState.Error -> {
                        sendEvent(Event.Error(message = it.errorMessage))
                    }
                }
            }
        }
    }

    fun onSearchInputEdit(searchText: CharSequence?) {
        sendEvent(Event.ShowProgressBar(true))
        // Cancelling the previous timer means typing "0", "01" and "015" within a second triggers
        // one fetch, for "015".
        timerJob?.let { if (it.isActive) it.cancel() }
        // Debounce the search input before querying
        timerJob = delayOnViewModel(1000L) {
            val text = searchText?.toString()
            // Both null and "" count as a cleared search and skip the network.
            if (text.isNullOrEmpty()) {
                sendEvent(Event.ShowProgressBar(false))
                shippingLocations.postValue(initialLocations)
                sendEvent(Event.ToggleNextBtnEnabled(initialLocations.any { it.selected }))
            } else {
                fetchAvailableShippingLocations(text)
            }
        }
    }

    fun onShippingLocationSelected(location: Preflight.Fields.Location, hasAnySelected: Boolean) {
        // Unchecking clears the stored choice, so a later `onUseLocation` emits nothing.
        selectedShippingLocation = if (!hasAnySelected) null else location
        sendEvent(Event.ToggleNextBtnEnabled(hasAnySelected))
    }

    fun setContext(context: String?) {
        this.context = context.orEmpty()
    }

    fun setShippingTypeId(shippingTypeId: String) {
        this.shippingTypeId = shippingTypeId
    }

    fun setAddressId(addressId: String) {
        this.addressId = addressId
    }

    fun setInitialLocations(locationsJson: String?) {
        // Null or empty JSON falls back to a network fetch, but JSON holding an empty array leaves
        // the list unchanged and fetches nothing.
        if (locationsJson.notNullOrEmpty()) {
            val type = object : TypeToken<List<Preflight.Fields.Location>>() {}.type
            val list: List<Preflight.Fields.Location> = Gson().fromJson(locationsJson, type)
            if (list.isEmpty().not()) {
                initialLocations.clear()
                initialLocations.addAll(list)
                shippingLocations.postValue(initialLocations)
                sendEvent(Event.ToggleNextBtnEnabled(initialLocations.any { it.selected }))
            }
        } else {
            fetchAvailableShippingLocations()
        }
    }

    fun setInitialLocations(locations: List<Preflight.Fields.Location>) {
        // Unlike the JSON overload, an empty list here triggers a fetch.
        if (locations.isEmpty().not()) {
            initialLocations.clear()
            initialLocations.addAll(locations)
            shippingLocations.postValue(initialLocations)
            sendEvent(Event.ToggleNextBtnEnabled(initialLocations.any { it.selected }))
        } else {
            fetchAvailableShippingLocations()
        }
    }

    fun onUseLocation() {
        // Without a current selection, no event is sent.
        selectedShippingLocation?.let { sendEvent(Event.FinishWithResult(it)) }
    }

    /**
     * Each event is set on `mainDispatcher` in its own coroutine, so callers such as the debounce
     * block need not be on the main thread.
     */
    private fun sendEvent(data: Event) {
        viewModelScope.launch {
            withContext(mainDispatcher) {
                event.value = data
            }
        }
    }

    sealed class Event {
        data class Error(val message: String? = null) : Event()
        data class ToggleNextBtnEnabled(val enabled: Boolean) : Event()
        data class FinishWithResult(val location: Preflight.Fields.Location) : Event()
        data class ShowProgressBar(val show: Boolean) : Event()
    }
}
