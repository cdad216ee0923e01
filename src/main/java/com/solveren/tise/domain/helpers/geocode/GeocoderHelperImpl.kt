/*
 * Looks up addresses from coordinates (reverse geocoding) and coordinates from address text
 * (forward geocoding), delivering results through a GeocoderCallback. Each request runs as a
 * coroutine on the IO dispatcher, in the caller's scope or the app scope when none is given, and
 * the callback is always invoked on the main dispatcher. The platform Geocoder is used when
 * present and falls back to GeocoderRepository on IOException; otherwise the repository is used
 * directly. Forward geocoding tries a list of query strings in order and stops at the first
 * non-empty result.
 */
package com.solveren.tise.domain.helpers.geocode

import android.location.Address
import android.location.Geocoder
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.domain.model.address.AddUpdateAddressRequest
import com.solveren.tise.domain.repo.GeocoderRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The geocoder and repository are injected, so the choice between them is made per call by
 * Geocoder.isPresent().
 */
class GeocoderHelperImpl(
    @AppCoroutineScope val appCoroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val geocoderRepository: GeocoderRepository,
    private val geocoder: Geocoder
) : GeocoderHelper {

    /**
     * A null coroutineScope falls back to appCoroutineScope, so the lookup is not tied to the
     * caller's lifecycle.
     */
    override fun reverseGeocodeAddress(
        lat: Double,
        lng: Double,
        callback: GeocoderCallback,
        coroutineScope: CoroutineScope?
    ) {
        (coroutineScope ?: appCoroutineScope).launch(ioDispatcher) {
            val addresses = if (Geocoder.isPresent().not()) {
                reverseGeocodeWithWebApi(lat, lng)
            } else {
                reverseGeocodeWithNativeClient(lat, lng)
            }
            // Switching to the main dispatcher lets callbacks touch UI state directly.
            withContext(mainDispatcher) {
                callback.onGeocodeResult(addresses as? ArrayList<Address>)
            }
        }
    }

    override fun geocodeFromAddress(
        address: AddUpdateAddressRequest,
        callback: GeocoderCallback,
        coroutineScope: CoroutineScope?
    ) {
        geocodeFromAddress(addressRequestToAddressStringsToTry(address), callback, coroutineScope)
    }

    override fun geocodeFromAddress(
        address: Address,
        callback: GeocoderCallback,
        coroutineScope: CoroutineScope?
    ) {
        geocodeFromAddress(addressToAddressStringsToTry(address), callback, coroutineScope)
    }


    /**
     * If addressStrings is empty, the loop never runs, addresses stays null, the callback receives
     * null and nothing is reported to Sentry.
     */
    private fun geocodeFromAddress(
        addressStrings: List<String>,
        callback: GeocoderCallback,
        coroutineScope: CoroutineScope?
    ) {
        (coroutineScope ?: appCoroutineScope).launch(ioDispatcher) {
            var addresses: List<Address>? = null
            for (query in addressStrings) {
                addresses = geocodeFromAddressString(query)
                // When every query fails, addresses holds the last query's result, which is null
                // or empty.
                if (addresses.isNullOrEmpty().not()) {
                    break
                }
            }
            // The warning quotes only the first, most specific query.
            if (addresses.isNullOrEmpty()) {
                addressStrings.firstOrNull()?.let {
                    Sentry.captureMessage(
                        "Geocoding failed to find a valid address: $it",
                        SentryLevel.WARNING
                    )
                }
            }
            withContext(mainDispatcher) {
                callback.onGeocodeResult(addresses as? ArrayList<Address>)
            }
        }
    }

    private suspend fun geocodeFromAddressString(addressStr: String) =
        if (Geocoder.isPresent().not()) {
            geocodeWithWebApi(addressStr)
        } else {
            geocodeWithNativeClient(addressStr)
        }

    @Suppress("DEPRECATION")
    private suspend fun geocodeWithNativeClient(address: String): List<Address>? {
        try {
            // Only one match is requested, because forward geocoding needs a single best location.
            return geocoder.getFromLocationName(address, 1)
        } catch (e: IOException) {
            // Try web API
        }
        // Reached only after an IOException; a null or empty native result is returned as is,
        // without trying the repository.
        return geocodeWithWebApi(address)
    }

    private suspend fun geocodeWithWebApi(address: String) =
        geocoderRepository.geocodeFromLocation(address)

    @Suppress("DEPRECATION")
    private suspend fun reverseGeocodeWithNativeClient(lat: Double, lng: Double): List<Address>? {
        try {
            // Up to 10 candidates are requested for the coordinates.
            return geocoder.getFromLocation(lat, lng, 10)
        } catch (e: IOException) {
            // Try web API
        }
        return reverseGeocodeWithWebApi(lat, lng)
    }

    private suspend fun reverseGeocodeWithWebApi(lat: Double, lng: Double) =
        geocoderRepository.reverseGeocodeFromLocation(lat, lng)

    /**
     * Builds geocoding queries ordered from the most to the least specific.
     */
    private fun addressToAddressStringsToTry(address: Address): List<String> {
        val addressStrings: MutableList<String> = ArrayList()

        address.getAddressLine(0)?.let { addressStrings.add(it) }

        val postalCode = address.postalCode
        val city = address.locality

        // For postal code "0150" and locality "Oslo", the queries are the address line, then
        // "0150, Oslo", then "Oslo".
        if (postalCode.notNullOrEmpty() && city.notNullOrEmpty()) {
            addressStrings.add("$postalCode, $city")
        }

        if (city.notNullOrEmpty()) {
            addressStrings.add(city)
        }
        return addressStrings
    }

    /**
     * Builds geocoding queries ordered from the most to the least specific.
     */
    private fun addressRequestToAddressStringsToTry(addressRequest: AddUpdateAddressRequest): List<String> {
        val addressStrings: MutableList<String> = ArrayList()

        val postalCode = addressRequest.postalCode
        val city = addressRequest.city

        // For line1 "Main St 1", no line2, postal code "0150" and city "Oslo", this builds "Main
        // St 1, 0150, Oslo". Absent parts are skipped so no empty segments appear.
        val address = StringBuilder(addressRequest.line1)
        if (addressRequest.line2.isNullOrEmpty().not()) {
            address.append(", ${addressRequest.line2}")
        }
        // postalCode is used with isNotEmpty() without a null check, so the request's postal code
        // is non-null here.
        if (postalCode.isNotEmpty()) {
            address.append(", $postalCode")
        }
        if (city.isNullOrEmpty().not()) {
            address.append(", $city")
        }
        addressStrings.add(address.toString())

        if (postalCode.notNullOrEmpty() && city.notNullOrEmpty()) {
            addressStrings.add("$postalCode, $city")
        }

        if (city.notNullOrEmpty()) {
            // The city-only query is the broadest fallback and comes last.
            addressStrings.add(city.toString())
        }
        return addressStrings
    }

}
