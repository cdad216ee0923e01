/*
 * Create, read, update and delete for the user's saved searches. Create and update send the same
 * SaveSearchRequest body. Update and delete choose the search by the id in the path, and every
 * write returns only a status code.
 */
package com.solveren.tise.data.remote.services

import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.search.SaveSearchRequest
import com.solveren.tise.domain.model.search.Search
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface SavedSearchService {

    @GET("/api/user/saved-searches")
    suspend fun getSavedSearches(): Response<ResultsResponse<Search>>

    @POST("/api/user/saved-searches")
    suspend fun postSaveSearch(@Body saveSearchRequest: SaveSearchRequest): Response<Void>

    /**
     * The id in the path chooses the saved search to replace, and the body carries its new values.
     */
    @PUT("/api/user/saved-searches/{id}")
    suspend fun updateSavedSearch(
        @Path("id") id: String,
        @Body saveSearchRequest: SaveSearchRequest,
    ): Response<Void>

    @DELETE("/api/user/saved-searches/{id}")
    suspend fun deleteSavedSearch(@Path("id") id: String): Response<Void>
}
