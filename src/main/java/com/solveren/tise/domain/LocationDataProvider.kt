/*
 * Declares a source of location data: a country code, a LatLng and an address line that takes
 * defValue.
 */
package com.solveren.tise.domain

import com.solveren.tise.domain.model.miscellaneous.LatLng

interface LocationDataProvider {
    fun getCountryCode(): String
    fun getLatLng(): LatLng
    fun getAddressLine0(defValue: String): String
}
