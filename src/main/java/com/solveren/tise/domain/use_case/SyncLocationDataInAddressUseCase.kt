package com.solveren.tise.domain.use_case

import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.helpers.geocode.GeocoderCallback
import com.solveren.tise.domain.helpers.geocode.GeocoderHelper
import com.solveren.tise.domain.model.address.AddUpdateAddressRequest
import com.solveren.tise.domain.model.address.Address
import com.solveren.tise.domain.model.address.AddressLocation
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.AddressRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This use case syncs lat, long data from geocoder to the address data object
 * and continues with making a request to the backend
 */
class SyncLocationDataInAddressUseCase @Inject constructor(
    private val addressRepository: AddressRepository,
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val userPrefHelper: UserPrefHelper,
    private val geocoderHelper: GeocoderHelper
) {
    /**
     * Geocodes the address, then always uploads it, with or without coordinates. The callback runs
     * on the main dispatcher with either the saved address or an error message, never both.
     */
    operator fun invoke(userAddress: Address, callback: (Address?, String?) -> Unit) {
        val addressRequest = convertAddressToAddressRequest(userAddress)

        // Get a list of addresses from given address data and append lat, long into address request data we are going to use pass to update the address
        geocoderHelper.geocodeFromAddress(
            addressRequest,
            object : GeocoderCallback {
                override fun onGeocodeResult(addresses: ArrayList<android.location.Address>?) {
                    val address = addresses?.firstOrNull()
                    // A null or empty geocoder result leaves location unset and keeps the
                    // subLocality copied from the stored address.
                    if (address != null) {
                        // Now acquire coordinates from address object
                        // Append latitude longitude to address request object
                        addressRequest.location =
                            AddressLocation(address.latitude, address.longitude)
                        // A geocoder match replaces the stored subLocality even when it has none,
                        // which can clear it to null.
                        addressRequest.subLocality = address.subLocality
                    }

                    continueUploadingAddressAfterAppendingCoordinates(
                        userAddress.id,
                        addressRequest,
                        callback
                    )
                }
            })
    }

    private fun convertAddressToAddressRequest(address: Address): AddUpdateAddressRequest {
        val minimalAddress = address.address
        // Falls back to the profile name, then to an empty string, so the request never gets a
        // null name.
        val addressName = address.address.name ?: userPrefHelper.profileName ?: ""
        return AddUpdateAddressRequest(
            addressName,
            minimalAddress.line1,
            minimalAddress.line2,
            minimalAddress.city,
            minimalAddress.postalCode,
            minimalAddress.countryCode,
            distributionInnovationAddress = address.distributionInnovationAddress,
            subLocality = minimalAddress.subLocality
        )
    }

    // Updates the address on the backend and reports the result on the main dispatcher
    private fun continueUploadingAddressAfterAppendingCoordinates(
        addressId: String,
        request: AddUpdateAddressRequest,
        callback: (Address?, String?) -> Unit
    ) {
        // Runs in the app-wide scope, so the upload outlives the caller and the callback may fire
        // after the calling screen is gone.
        coroutineScope.launch {
            addressRepository.updateAddress(addressId, request).collect { event ->
                withContext(mainDispatcher) {
                    // Events other than Success and Error produce no callback.
                    if (event is CallState.Success) {
                        callback(event.data, null)
                    } else if (event is CallState.Error) {
                        callback(null, event.errorMessage)
                    }
                }
            }
        }
    }
}
