/*
 * Declares Retrofit calls for the cash store: reading /api/user/tisecash, listing and fetching
 * products, buying, and marking a product as seen. Product listing takes a caller-built @Url,
 * while the other calls use fixed paths.
 */
package com.solveren.tise.data.remote.services

import com.solveren.tise.domain.model.cashstore.ProductListResponse
import com.solveren.tise.domain.model.cashstore.ProductResponse
import com.solveren.tise.domain.model.cashstore.PurchaseRequest
import com.solveren.tise.domain.model.cashstore.PurchaseResponse
import com.solveren.tise.domain.model.cashstore.TiseCashResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

interface CashStoreApiService {

    @GET("/api/user/tisecash")
    suspend fun getTiseCash(): Response<TiseCashResponse>

    @GET
    suspend fun getStoreFrontProducts(@Url url: String): Response<ProductListResponse>

    @GET("/api/cashstore/products/{productId}")
    suspend fun getProduct(@Path("productId") productId: String): Response<ProductResponse>

    /**
     * Sets the JSON content type explicitly, without the charset suffix that AddressService adds.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/cashstore/purchases")
    suspend fun purchase(@Body purchaseRequest: PurchaseRequest): Response<PurchaseResponse>

    /**
     * Sends no body and gets none back, so success shows only in the status code.
     */
    @PUT("/api/cashstore/products/{productId}/seen")
    suspend fun markProductAsSeen(@Path("productId") productId: String): Response<Void>

}
