/*
 * Declares a brand search that sends both the search text and the gender as required query
 * parameters.
 */
package com.solveren.tise.data.remote.services

import com.solveren.tise.domain.model.ad.BrandListResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface BrandService {

    @GET("/api/brands")
    suspend fun getBrands(
        @Query("search") searchKey: String,
        @Query("gender") gender: String
    ): Response<BrandListResponse>

}
