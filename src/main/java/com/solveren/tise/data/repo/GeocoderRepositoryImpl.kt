/*
 * Turns a coordinate pair or an address string into a list of Android Address objects by calling
 * GeocoderService and parsing the JSON body with AddressJsonParser; both methods send the request
 * through apiCallWithFilter and then unwrap the CallState.
 */
package com.solveren.tise.data.repo

import android.location.Address
import com.solveren.tise.data.remote.services.GeocoderService
import com.solveren.tise.data.utils.parsers.AddressJsonParser
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.GeocoderRepository

class GeocoderRepositoryImpl(private val apiService: GeocoderService) : BaseRepository(), GeocoderRepository {

    override suspend fun reverseGeocodeFromLocation(lat: Double, lng:Double): List<Address>? {
        // The query joins the coordinates with a comma, so 59.91 and 10.75 become "59.91,10.75"; a
        // null parse result is replaced with an empty list.
        val data = apiCallWithFilter(
            { apiService.reverseGeocodeFromLocation("$lat,$lng") },
            { AddressJsonParser.parseAddress(it.string()) ?: arrayListOf() })
        // Every non-Success state becomes null, so null means the call failed, while an empty list
        // means it succeeded with nothing parsed.
        return when (data) {
            is CallState.Success -> data.data
            else -> null
        }
    }

    override suspend fun geocodeFromLocation(address: String): List<Address>? {
        val data = apiCallWithFilter(
            { apiService.geocodeFromLocation(address) },
            { AddressJsonParser.parseAddress(it.string()) ?: arrayListOf() })
        return when (data) {
            is CallState.Success -> data.data
            else -> null
        }
    }

}
