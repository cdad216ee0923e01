/*
 * Declares address-book operations, each returning a Flow of CallState that carries either the
 * result or an ApiError, so callers collect the flow to observe the call.
 */
package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.address.AddUpdateAddressRequest
import com.solveren.tise.domain.model.address.Address
import com.solveren.tise.domain.model.address.AddressType
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.common.error.ApiError
import kotlinx.coroutines.flow.Flow

interface AddressRepository {
    /**
     * Returns the addresses wrapped in ResultsResponse, unlike getAddressTypes, which yields a
     * plain List.
     */
    fun getAddresses(): Flow<CallState<ResultsResponse<Address>, ApiError>>
    fun addAddress(addUpdateAddressRequest: AddUpdateAddressRequest): Flow<CallState<Address, ApiError>>
    fun updateAddress(addressId: String, addUpdateAddressRequest: AddUpdateAddressRequest): Flow<CallState<Address, ApiError>>
    /**
     * A Void success type carries no payload, so only the call state matters.
     */
    fun updatePrimaryShippingAddress(addressId: String): Flow<CallState<Void, ApiError>>
    fun deleteAddress(addressId: String): Flow<CallState<Void, ApiError>>
    fun getAddressTypes(): Flow<CallState<List<AddressType>, ApiError>>
}
