/*
 * Declares Retrofit calls for the multi-account user list under /api/auth/multi-account, plus a
 * featured-state switch and a user ban under other paths. Four of the six calls return
 * Response<Void>, so for those the caller learns the outcome from the status code only.
 */
package com.solveren.tise.data.remote.services

import com.solveren.tise.data.remote.model.user.PostSwitchFeaturedStateRequest
import com.solveren.tise.domain.model.auth.LoginRequest
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.user.MultiAccountUser
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AdminService {

    @PUT("/api/auth/multi-account/users/{userId}/switch-user")
    suspend fun putSwitchMultiAccountUser(@Path("userId") userId: String): Response<Void>

    @DELETE("/api/auth/multi-account/users/{userId}")
    suspend fun deleteMultiAccountUser(@Path("userId") userId: String): Response<Void>

    @GET("/api/auth/multi-account/users")
    suspend fun getMultiAccountUsersList(): Response<ResultsResponse<MultiAccountUser>>

    /**
     * Posts the same LoginRequest type that AuthApiService.postLogin uses, but to the
     * multi-account path. It returns a MultiAccountUser body.
     */
    @POST("/api/auth/multi-account/users")
    suspend fun postMultiAccountPasswordLogin(@Body request: LoginRequest): Response<MultiAccountUser>

    /**
     * The request's countryCode may be null. Its properties are private, so it can only be filled
     * in through the constructor.
     */
    @POST("/api/featured")
    suspend fun postSwitchFeaturedState(@Body request: PostSwitchFeaturedStateRequest): Response<Void>

    /**
     * The user id in the path is the only input, and no body is sent.
     */
    @PUT("/api/manage/users/{userId}/ban")
    suspend fun putBanUser(@Path("userId") userId: String): Response<Void>
}
