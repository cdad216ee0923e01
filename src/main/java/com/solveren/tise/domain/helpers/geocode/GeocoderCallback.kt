package com.solveren.tise.domain.helpers.geocode

import android.location.Address

interface GeocoderCallback {

    /**
     * Geocoding results arrive here because the helper methods return nothing; null when the
     * lookup failed.
     */
    fun onGeocodeResult(addresses: ArrayList<Address>?)
}
