/*
 * Serves shipping options read from a bundled JSON asset, parsed with Gson and emitted as a
 * successful call state. The work sits inside a cold flow shifted onto the injected I/O
 * dispatcher, so the file is read and parsed again each time the flow is collected, and never
 * before.
 */
package com.solveren.tise.data.repo.mock

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solveren.tise.domain.helpers.FileHelper
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.shipping.ShippingLocationsResponse
import com.solveren.tise.domain.model.shipping.ShippingTypeConstants
import com.solveren.tise.domain.repo.ShippingRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MockShippingRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val fileHelper: FileHelper,
    private val gson: Gson
) : ShippingRepository {

    override fun getAvailableShippingLocations(
        shippingTypeId: String,
        context: String,
        addressId: String?,
        postalCode: String?
    ): Flow<CallState<ShippingLocationsResponse, ApiError>> = TODO("Not yet implemented")

    override fun getShippingOptions(addressId: String): Flow<CallState<ShippingTypeConstants, ApiError>> {
        return flow<CallState<ShippingTypeConstants, ApiError>> {
            val shippingOptions = fileHelper.readJsonFileFromAssets("shipping_options_response.json")
            // The anonymous TypeToken hands Gson the full target type. A malformed file throws
            // inside the flow builder, so the exception reaches the collector rather than becoming
            // an error state.
            val response = gson.fromJson<ShippingTypeConstants>(
                shippingOptions,
                object : TypeToken<ShippingTypeConstants>() {}.type
            )
            // Exactly one Success value, with a fixed 200 status, is emitted before the flow
            // completes.
            emit(CallState.Success(200, response))
        }.flowOn(ioDispatcher)
    }
}
