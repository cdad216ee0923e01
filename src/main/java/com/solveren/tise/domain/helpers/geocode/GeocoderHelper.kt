/*
 * Declares geocoding lookups that return nothing. Each one delivers its address list, or null, to
 * the given GeocoderCallback, and an optional CoroutineScope can be passed, defaulting to null.
 */
package com.solveren.tise.domain.helpers.geocode

import android.location.Address
import com.solveren.tise.domain.model.address.AddUpdateAddressRequest
import kotlinx.coroutines.CoroutineScope

interface GeocoderHelper {

    fun reverseGeocodeAddress(lat:Double, lng:Double, callback: GeocoderCallback, coroutineScope: CoroutineScope? = null)
    fun geocodeFromAddress(address: Address, callback: GeocoderCallback, coroutineScope: CoroutineScope? = null)
    fun geocodeFromAddress(address: AddUpdateAddressRequest, callback: GeocoderCallback, coroutineScope: CoroutineScope? = null)
}
