/*
 * Moshi-parsed response body wrapping the list of available address types.
 */
package com.solveren.tise.domain.model.address

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressTypesResponse(val addressTypes: List<AddressType>)
