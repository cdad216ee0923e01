/*
 * Exposes five address lookups (streets, street numbers, floors, households on a floor, and
 * address info for a delivery point) as cold flows over DIAddressApiService. Each method emits
 * CallState.LoadingFromNetwork, then runs its service call through BaseRepository's apiCall and
 * emits the CallState it returns. The class keeps no state beyond its constructor arguments, so
 * each collection of a returned flow calls the service again.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.DIAddressApiService
import com.solveren.tise.domain.model.address.diaddress.DIAddressResponse
import com.solveren.tise.domain.model.address.diaddress.Floor
import com.solveren.tise.domain.model.address.diaddress.Household
import com.solveren.tise.domain.model.address.diaddress.StreetCollectionResponse
import com.solveren.tise.domain.model.address.diaddress.StreetNumberResponse
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.repo.DIAddressRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DIAddressRepositoryImpl (
    private val service: DIAddressApiService,
    private val ioDispatcher: CoroutineDispatcher,
) : BaseRepository(), DIAddressRepository {
    /**
     * flowOn applies to the flow block upstream of it, so the service call and both emissions run
     * on ioDispatcher while the collector keeps its own context.
     */
    override fun getStreetCollection(
        countryCode: String,
        searchKey: String
    ): Flow<CallState<StreetCollectionResponse, ApiError>> =
        flow {
            // Loading is emitted before apiCall runs, so on every collection the collector
            // receives it first.
            emit(CallState.LoadingFromNetwork())
            val _result = apiCall({
                service.getStreetCollection(countryCode, searchKey)
            })
            emit(_result)
        }.flowOn(ioDispatcher)

    override fun getStreetNumbers(
        countryCode: String,
        streetIds: String,
        streetNumber: String?
    ): Flow<CallState<StreetNumberResponse, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val _result = apiCall({
                // streetNumber may be null and goes to the service unchanged; streetIds is one
                // String, not a list.
                service.getStreetNumbers(countryCode, streetIds, streetNumber)
            })
            emit(_result)
        }.flowOn(ioDispatcher)

    override fun getFloors(
        countryCode: String,
        deliveryPointId: Int
    ): Flow<CallState<List<Floor>, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            // Emitting apiCall's result inline behaves the same as the local _result variable used
            // in the other methods.
            emit(apiCall({
                service.getFloors(countryCode, deliveryPointId)
            }))
        }.flowOn(ioDispatcher)

    override fun getHouseholdsOnFloor(
        countryCode: String,
        deliveryPointId: Int,
        floorType: String,
        floorNo: Int
    ): Flow<CallState<List<Household>, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            emit(apiCall({
                service.getHouseholdsOnFloor(countryCode, deliveryPointId, floorType, floorNo)
            }))
        }.flowOn(ioDispatcher)

    override fun getAutocompleteAddressCacheInfoFromDeliveryPointId(
        countryCode: String,
        deliveryPointId: String
    ): Flow<CallState<DIAddressResponse, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            val _result = apiCall({
                // Here deliveryPointId is a String, whereas getFloors and getHouseholdsOnFloor
                // take it as an Int.
                service.getAutocompleteAddressCacheInfoFromDeliveryPointId(countryCode, deliveryPointId)
            })
            emit(_result)
        }.flowOn(ioDispatcher)
}
