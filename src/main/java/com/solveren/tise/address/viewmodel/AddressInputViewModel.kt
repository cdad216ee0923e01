/*
 * Holds the state of an address form that either creates a new address or edits an existing one,
 * depending on whether setOldAddress was given an address before init ran. A single request object
 * collects every field edit, and each edit re-runs checkInputs to publish whether the form is
 * complete. On submit, a loading event is posted, the request is geocoded to add coordinates, and
 * then it is sent to the repository. The resulting success or error is posted on the add or the
 * update event stream.
 */
package com.solveren.tise.address.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.R
import com.solveren.tise.commons.ifNullThen
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.components.LocationManager
import com.solveren.tise.domain.helpers.geocode.GeocoderCallback
import com.solveren.tise.domain.helpers.geocode.GeocoderHelper
import com.solveren.tise.domain.model.address.AddUpdateAddressRequest
import com.solveren.tise.domain.model.address.Address
import com.solveren.tise.domain.model.address.AddressLocation
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.AddressRepository
import com.solveren.tise.domain.utils.Resource
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddressInputViewModel @Inject constructor(
    private val mainDispatcher: CoroutineDispatcher,
    private val addressRepository: AddressRepository,
    private val stringResourceProvider: StringResourceProvider,
    private val locationManager: LocationManager,
    private val geocoderHelper: GeocoderHelper,
) : ViewModel() {

    /**
     * Non-null means edit mode. It must be set before init, because init, onSubmit and the upload
     * all branch on it.
     */
    private var oldAddress: Address? = null

    /**
     * One mutable request lives as long as the ViewModel. The field handlers, init and the geocode
     * result all write into it, and it is the object that gets uploaded.
     */
    private val addUpdateAddressRequest by lazy {
        AddUpdateAddressRequest("", "", null, null, "", "")
    }
    private val defaultError by lazy {
        stringResourceProvider.getString(R.string.something_went_wrong)
    }

    private val _prefilledAddressData by lazy {
        SingleLiveEvent<AddUpdateAddressRequest>()
    }
    val prefilledAddressData: LiveData<AddUpdateAddressRequest>
        get() = _prefilledAddressData

    private val _addAddressEvent by lazy {
        SingleLiveEvent<Resource<Address>>()
    }
    val addAddressEvent: LiveData<Resource<Address>>
        get() = _addAddressEvent

    private val _updateAddressEvent by lazy {
        SingleLiveEvent<Resource<Address>>()
    }
    val updateAddressEvent: LiveData<Resource<Address>>
        get() = _updateAddressEvent

    private val _fieldsValid by lazy {
        SingleLiveEvent<Boolean>()
    }
    val fieldsValid: LiveData<Boolean>
        get() = _fieldsValid

    private val _error by lazy {
        SingleLiveEvent<String>()
    }
    val error: LiveData<String>
        get() = _error

    /**
     * This is a plain MutableLiveData, unlike the other streams, so it keeps its last value for
     * any later observer. It is true only in edit mode.
     */
    private val _updateWarningVisibility by lazy {
        MutableLiveData<Boolean>()
    }
    val updateWarningVisibility: LiveData<Boolean>
        get() = _updateWarningVisibility

    fun setOldAddress(address: Address?) {
        oldAddress = address
    }

    fun isUpdatingAddress() = oldAddress != null

    /**
     * In edit mode, the form is filled from the old address. Otherwise only the country is preset,
     * from locationManager. The same request instance is then posted, so the form and the upload
     * share it.
     */
    fun init() {
        oldAddress?.let {
            val address = it.address
            addUpdateAddressRequest.run {
                name = it.address.name.orEmpty()
                line1 = address.line1
                line2 = address.line2
                city = address.city
                postalCode = address.postalCode
                countryCode = address.countryCode
                subLocality = address.subLocality
            }
        } ?: addUpdateAddressRequest.run {
            countryCode = locationManager.getCountryCode()
        }
        _prefilledAddressData.value = addUpdateAddressRequest
        _updateWarningVisibility.value = oldAddress != null

        checkInputs()
    }

    fun onSubmit() {
        // Only the name is checked here; the other field rules in checkInputs are not enforced on
        // submit.
        if (!addUpdateAddressRequest.name.isNullOrEmpty()) {
            if (oldAddress == null)
                _addAddressEvent.value = Resource.loading()
            else
                _updateAddressEvent.value = Resource.loading()
            appendCoordinatesToAddress()
        } else {
            _error.value = stringResourceProvider.getString(R.string.name_is_required)
        }
    }

    /**
     * This function appends the latitude and longitude coordinates to the properties of
     * [.addUpdateAddressRequest] before uploading the new/updated address.
     */
    private fun appendCoordinatesToAddress() {
        // The geocode runs in viewModelScope, so it is tied to the ViewModel's lifetime.
        geocoderHelper.geocodeFromAddress(addUpdateAddressRequest, object : GeocoderCallback {
            override fun onGeocodeResult(addresses: java.util.ArrayList<android.location.Address>?) {
                // If there is no result, location and subLocality keep their earlier values. These
                // are null at first, or whatever a previous submit or init set.
                addresses?.let {
                    if (it.isNotEmpty()) {
                        val address = addresses.first()
                        addUpdateAddressRequest.run {
                            location = AddressLocation(address.latitude, address.longitude)
                            subLocality = address.subLocality
                        }
                    }
                }
                // This runs whether or not geocoding found a match, so the upload never waits on a
                // successful geocode.
                continueUploadingAddressAfterAppendingCoordinates()
            }
        }, viewModelScope)
    }

    /**
     * This function handles uploading the address after appending the latitude and longitude points
     * at first. @see [.appendCoordinatesToAddress]
     */
    private fun continueUploadingAddressAfterAppendingCoordinates() {
        // The event is chosen before launching, so that success or error lands on the same stream
        // that received the loading state in onSubmit.
        val eventToUpdate: SingleLiveEvent<Resource<Address>> =
            if (oldAddress == null) _addAddressEvent
            else _updateAddressEvent
        viewModelScope.launch {
            (oldAddress?.run {
                // If updateAddress returns null, the code falls back to adding the request as a
                // new address.
                addressRepository.updateAddress(id, addUpdateAddressRequest)
                    ?: addressRepository.addAddress(addUpdateAddressRequest)
            }
                ?: addressRepository.addAddress(addUpdateAddressRequest)).collect {
                // Values are posted on mainDispatcher because the LiveData value setter is used,
                // not postValue.
                withContext(mainDispatcher) {
                    when (it) {
                        is CallState.Success -> {
                            eventToUpdate.value = Resource.success(it.data)
                            checkInputs()
                        }
                        is CallState.Error -> {
                            eventToUpdate.value =
                                Resource.error(it.error?.errorMessage.ifNullThen(defaultError))
                            checkInputs()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    fun onLine1Changed(text: CharSequence?) {
        addUpdateAddressRequest.line1 = text.toString()
        checkInputs()
    }

    fun onCityChanged(text: CharSequence?) {
        addUpdateAddressRequest.run {
            // An empty city becomes null, which checkInputs treats as missing.
            city =
                if (text.isNullOrEmpty()) null
                else text.toString()
        }
        checkInputs()
    }

    fun onPostalCodeChanged(text: CharSequence?) {
        addUpdateAddressRequest.postalCode = text.toString()
        checkInputs()
    }

    fun onLine2Changed(text: CharSequence?) {
        // Line2 is optional, so an empty line2 becomes null rather than an empty string.
        addUpdateAddressRequest.line2 =
            if (text.isNullOrEmpty()) null
            else text.toString()
        checkInputs()
    }

    fun onCountrySelected(countryCode: String) {
        addUpdateAddressRequest.countryCode = countryCode
        checkInputs()
    }

    fun onNameChanged(text: CharSequence?) {
        addUpdateAddressRequest.name = text.toString()
        checkInputs()
    }

    /**
     * Publishes whether the form is complete. Line1 and the postal code need at least three
     * characters: "12" fails and "123" passes. City and name must also be present. Line2 and the
     * country are not checked.
     */
    private fun checkInputs() {
        _fieldsValid.value = addUpdateAddressRequest.run {
            line1.length > 2
                    && postalCode.length > 2
                    && city.notNullOrEmpty()
                    && name.notNullOrEmpty()
        }
    }
}
