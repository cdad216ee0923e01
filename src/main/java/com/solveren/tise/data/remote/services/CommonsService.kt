/*
 * Declares Retrofit calls for shared reference data: categories, constants, lists and size sets.
 */
package com.solveren.tise.data.remote.services

import com.solveren.tise.domain.model.ad.SizeSet
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.response.CategoriesResponse
import com.solveren.tise.domain.model.tiselist.TiseList
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface CommonsService {
    /**
     * Each parameter defaults to null and is then left out of the query. A levels list such as
     * ["1", "2"] is sent as repeated levels=1&levels=2 parameters.
     */
    @GET("/api/categories")
    suspend fun getCategories(
        @Query("search") search: String? = null,
        @Query("levels") levels: List<String>? = null,
        @Query("gender_preference") gender: String? = null
    ): Response<CategoriesResponse>

    /**
     * Returns the raw ResponseBody, which the caller must read and close itself.
     */
    @GET("/api/constants")
    suspend fun getTiseConstants(
        @Query("countryCode") countryCode: String
    ): Response<ResponseBody>

    @GET("/api/list")
    suspend fun getTiseLists(): Response<ResultsResponse<TiseList>>

    @GET("/api/size-sets")
    suspend fun getSizeSets(): Response<ResultsResponse<SizeSet>>
}
