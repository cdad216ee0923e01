/*
 * Declares the Retrofit calls that read and change the user's addresses under /api/user/addresses,
 * plus a lookup of address types. Each call is a suspend function that returns Retrofit's
 * Response. HTTP error codes therefore arrive as unsuccessful responses rather than exceptions,
 * and callers must check isSuccessful before reading the body.
 */
package com.solveren.tise.data.remote.services

import com.solveren.tise.data.remote.model.address.PostPutAddressRequest
import com.solveren.tise.domain.model.address.Address
import com.solveren.tise.domain.model.address.AddressType
import com.solveren.tise.domain.model.common.ResultResponse
import com.solveren.tise.domain.model.common.ResultsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AddressService {

    @GET("/api/user/addresses")
    suspend fun getAddresses(
    ): Response<ResultsResponse<Address>>

    @GET("/api/addresses/types")
    suspend fun getAddressTypes(
    ): Response<ResultsResponse<AddressType>>

    /**
     * Create and update both send PostPutAddressRequest as JSON with an explicit UTF-8 content
     * type. Both return the stored Address wrapped in ResultResponse.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/user/addresses")
    suspend fun postAddAddress(
        @Body request: PostPutAddressRequest,
    ): Response<ResultResponse<Address>>

    @Headers("Content-Type: application/json; charset=utf-8")
    @PUT("/api/user/addresses/{addressId}")
    suspend fun putUpdateAddress(
        @Path("addressId") addressId: String,
        @Body request: PostPutAddressRequest,
    ): Response<ResultResponse<Address>>

    /**
     * No body is sent; the path id alone selects the address. The Void response means only the
     * status code tells whether it worked.
     */
    @PUT("/api/user/addresses/{addressId}/primary-shipping")
    suspend fun putUpdatePrimaryShippingAddress(
        @Path("addressId") addressId: String,
    ): Response<Void>

    /**
     * Deletion also returns Void, so success is judged by the status code alone.
     */
    @DELETE("/api/user/addresses/{addressId}")
    suspend fun deleteAddress(
        @Path("addressId") addressId: String
    ): Response<Void>
}
