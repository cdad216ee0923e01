/*
 * Wraps shipping service calls as cold flows: each collection first emits a loading-from-network
 * state, then the single state that the inherited apiCall helpers build from the service response.
 * flowOn runs the request and these emissions on the injected dispatcher rather than the
 * collector's.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.ShippingService
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.shipping.ShippingLocationsResponse
import com.solveren.tise.domain.model.shipping.ShippingTypeConstants
import com.solveren.tise.domain.repo.ShippingRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ShippingRepositoryImpl(
    private val shippingService: ShippingService,
    private val ioDispatcher: CoroutineDispatcher,
) : BaseRepository(), ShippingRepository {

    /**
     * Builds a fresh query map on each call. The context key is always sent, and when both
     * postalCode and addressId are null, context is the only entry passed to the service.
     */
    override fun getAvailableShippingLocations(shippingTypeId: String, context: String, addressId: String?, postalCode: String?): Flow<CallState<ShippingLocationsResponse, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        // Postal code takes precedence over the address id when both are given
        val result = apiCall { shippingService.getAvailableShippingLocations(shippingTypeId, hashMapOf<String,String>().apply {
            this["context"] = context
            when {
                postalCode != null -> {
                    this["postal_code"] = postalCode
                }
                addressId != null -> {
                    this["address_id"] = addressId
                }
            }
        }) }
        emit(result)
    }.flowOn(ioDispatcher)

    override fun getShippingOptions(addressId: String) : Flow<CallState<ShippingTypeConstants, ApiError>> = flow<CallState<ShippingTypeConstants, ApiError>> {
        emit(CallState.LoadingFromNetwork())
        // The second lambda picks the response's result field, so the emitted state carries
        // ShippingTypeConstants rather than the whole response.
        val result = (apiCallWithFilter({ shippingService.getShippingOptions(addressId) }, {
            it.result
        }))
        emit(result)
    }.flowOn(ioDispatcher)
}
