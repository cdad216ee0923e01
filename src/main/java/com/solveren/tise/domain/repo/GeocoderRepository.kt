package com.solveren.tise.domain.repo

import android.location.Address

interface GeocoderRepository {
    /**
     * Returns android.location.Address, not the domain Address model; the list may be empty, and
     * is null when the call fails.
     */
    suspend fun geocodeFromLocation(address: String): List<Address>?
    suspend fun reverseGeocodeFromLocation(lat: Double, lng: Double): List<Address>?
}
