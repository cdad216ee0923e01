/*
 * Declares the Retrofit endpoints for shipping: the locations for one shipping type, and the
 * delivery options for an address. Both are suspend functions returning the raw Response, so
 * callers check success and read the body themselves.
 */
package com.solveren.tise.data.remote.services

import com.solveren.tise.domain.model.common.ResultResponse
import com.solveren.tise.domain.model.shipping.ShippingLocationsResponse
import com.solveren.tise.domain.model.shipping.ShippingTypeConstants
import java.util.HashMap
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ShippingService {

    /**
     * The query holds "context" and one of "postal_code" or "address_id".
     */
    @GET("/api/shipping-types/{id}/locations")
    suspend fun getAvailableShippingLocations(
        @Path("id") shippingTypeId: String,
        @QueryMap query: HashMap<String, String>,
    ): Response<ShippingLocationsResponse>

    /**
     * The address id is a single required query parameter, unlike the free-form map above.
     */
    @GET("/api/delivery-options")
    suspend fun getShippingOptions(
        @Query("address_id") addressId: String,
    ): Response<ResultResponse<ShippingTypeConstants>>
}
