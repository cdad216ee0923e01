/*
 * Declares shipping lookups: the options for an address, and the locations available for a chosen
 * shipping type.
 */
package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.shipping.ShippingLocationsResponse
import com.solveren.tise.domain.model.shipping.ShippingTypeConstants
import kotlinx.coroutines.flow.Flow

interface ShippingRepository {


    fun getShippingOptions(addressId: String): Flow<CallState<ShippingTypeConstants, ApiError>>
    /**
     * addressId and postalCode both default to null and neither is required, so a caller may pass
     * either, both or none. shippingTypeId and context are mandatory.
     */
    fun getAvailableShippingLocations(
        shippingTypeId: String,
        context: String,
        addressId: String? = null,
        postalCode: String? = null
    ): Flow<CallState<ShippingLocationsResponse, ApiError>>

}
