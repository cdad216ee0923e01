/*
 * Declares country-scoped address lookups for streets, street numbers, delivery points, floors and
 * households, each returning a Flow of CallState with ApiError failures. Every method takes a
 * countryCode first.
 */
package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.address.diaddress.DIAddressResponse
import com.solveren.tise.domain.model.address.diaddress.Floor
import com.solveren.tise.domain.model.address.diaddress.Household
import com.solveren.tise.domain.model.address.diaddress.StreetCollectionResponse
import com.solveren.tise.domain.model.address.diaddress.StreetNumberResponse
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import kotlinx.coroutines.flow.Flow

interface DIAddressRepository {
    fun getStreetCollection(
        countryCode: String,
        searchKey: String
    ): Flow<CallState<StreetCollectionResponse, ApiError>>

    /**
     * streetIds is a single String, and streetNumber defaults to null.
     */
    fun getStreetNumbers(
        countryCode: String,
        streetIds: String,
        streetNumber: String? = null
    ): Flow<CallState<StreetNumberResponse, ApiError>>

    /**
     * deliveryPointId is a String here but an Int in getFloors and getHouseholdsOnFloor, so
     * callers must convert between them.
     */
    fun getAutocompleteAddressCacheInfoFromDeliveryPointId(
        countryCode: String,
        deliveryPointId: String
    ): Flow<CallState<DIAddressResponse, ApiError>>
    fun getFloors(
        countryCode: String,
        deliveryPointId: Int
    ): Flow<CallState<List<Floor>, ApiError>>
    fun getHouseholdsOnFloor(
        countryCode: String,
        deliveryPointId: Int,
        floorType: String,
        floorNo: Int
    ): Flow<CallState<List<Household>, ApiError>>
}
