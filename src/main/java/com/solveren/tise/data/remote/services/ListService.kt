/*
 * Every route lives under /api/list, and the leading slash makes each path replace the base URL's
 * path. Create, delete and contributor changes return no body, so callers see only the status
 * code. Update returns the changed list.
 */
package com.solveren.tise.data.remote.services

import com.solveren.tise.data.remote.model.tiselist.CreateNewTiseListRequest
import com.solveren.tise.data.remote.model.tiselist.TiseListResponse
import com.solveren.tise.data.remote.model.tiselist.UpdateTiseListRequest
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.tiselist.TiseList
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * User defined lists (UDL): own lists, a list by id, and its contributors.
 */
interface ListService {

    /**
     * Lists owned by the current user, wrapped in ResultsResponse.
     */
    @GET("/api/list")
    suspend fun getSelfLists(): Response<ResultsResponse<TiseList>>

    /**
     * An absolute url bypasses the base URL, while a relative one resolves against it.
     */
    @GET
    suspend fun getListsBy(@Url url: String): Response<ResultsResponse<TiseList>>

    /**
     * Returns a single list wrapped in TiseListResponse, the same type updateList returns.
     */
    @GET("/api/list/{listId}")
    suspend fun getListById(@Path("listId") listId: String): Response<TiseListResponse>

    /**
     * Returns no body, so the new list's id is not known from this call alone.
     */
    @POST("/api/list")
    suspend fun createNewList(@Body request: CreateNewTiseListRequest): Response<Void>

    /**
     * The listId in the path chooses the list, and the body carries the new values.
     */
    @PUT("/api/list/{listId}")
    suspend fun updateList(
        @Path("listId") listId: String,
        @Body request: UpdateTiseListRequest,
    ): Response<TiseListResponse>

    /**
     * Deletes the whole list; the result is only the status code.
     */
    @DELETE("/api/list/{listId}")
    suspend fun deleteListById(@Path("listId") listId: String): Response<Void>

    /**
     * This PUT and deleteUserFromContributorsList share one path, so the HTTP method alone decides
     * whether userId is added or removed.
     */
    @PUT("/api/list/{listId}/members/{userId}")
    suspend fun addUserToContributorsList(
        @Path("listId") listId: String,
        @Path("userId") userId: String,
    ): Response<Void>

    /**
     * Removes userId from the list's contributors; no body is sent or returned.
     */
    @DELETE("/api/list/{listId}/members/{userId}")
    suspend fun deleteUserFromContributorsList(
        @Path("listId") listId: String,
        @Path("userId") userId: String,
    ): Response<Void>
}
