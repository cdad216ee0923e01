/*
 * Wraps each address operation of AddressService in a cold Flow that first emits a network-loading
 * state and then the single CallState from one service call. Every flow runs upstream on the
 * injected ioDispatcher through flowOn, and collecting the same flow again repeats the request.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.model.address.toPostRequest
import com.solveren.tise.data.remote.model.address.toPutRequest
import com.solveren.tise.data.remote.services.AddressService
import com.solveren.tise.domain.model.address.AddUpdateAddressRequest
import com.solveren.tise.domain.model.address.Address
import com.solveren.tise.domain.model.address.AddressType
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.repo.AddressRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AddressRepositoryImpl @Inject constructor(
    private val addressService: AddressService,
    val ioDispatcher: CoroutineDispatcher,
) : BaseRepository(), AddressRepository {

    override fun getAddresses(): Flow<CallState<ResultsResponse<Address>, ApiError>> = flow {
        // Emitted before the call so a collector can show progress before the result arrives.
        emit(CallState.LoadingFromNetwork())
        val apiResponse = apiCall { addressService.getAddresses() }
        emit(apiResponse)
    }.flowOn(ioDispatcher)

    override fun getAddressTypes(): Flow<CallState<List<AddressType>, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        // The second lambda narrows the response to its results list, which is why this flow
        // carries List<AddressType> rather than a wrapper type.
        val apiResponse = apiCallWithFilter({ addressService.getAddressTypes() }, {it.results})
        emit(apiResponse)
    }.flowOn(ioDispatcher)

    override fun addAddress(addUpdateAddressRequest: AddUpdateAddressRequest): Flow<CallState<Address, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        // The domain request is mapped to the POST model here, and the selector keeps only the
        // response's single result as the Address.
        val apiResponse = apiCallWithFilter(
            { addressService.postAddAddress(addUpdateAddressRequest.toPostRequest()) },{ it.result })
        emit(apiResponse)
    }.flowOn(ioDispatcher)

    /**
     * Success carries no body, hence Void.
     */
    override fun deleteAddress(addressId: String): Flow<CallState<Void, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        val apiResponse = apiCall { addressService.deleteAddress(addressId) }
        emit(apiResponse)
    }.flowOn(ioDispatcher)

    /**
     * Like deleteAddress, a success carries no body, so the result type is Void.
     */
    override fun updatePrimaryShippingAddress(addressId: String): Flow<CallState<Void, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        val apiResponse = apiCall { addressService.putUpdatePrimaryShippingAddress(addressId) }
        emit(apiResponse)
    }.flowOn(ioDispatcher)

    override fun updateAddress(addressId: String, addUpdateAddressRequest: AddUpdateAddressRequest): Flow<CallState<Address, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        // The id travels as its own argument, while the body is mapped with toPutRequest rather
        // than the POST mapping.
        val apiResponse = apiCallWithFilter({ addressService.putUpdateAddress(addressId, addUpdateAddressRequest.toPutRequest()) }, {it.result})
        emit(apiResponse)
    }.flowOn(ioDispatcher)
}
