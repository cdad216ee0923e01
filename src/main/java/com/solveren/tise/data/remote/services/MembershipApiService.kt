/*
 * Membership endpoints: the products on offer, the user's current membership, and cancelling it or
 * withdrawing a cancellation. Cancel and abort are PUTs with no body, and their result is only the
 * status code.
 */
package com.solveren.tise.data.remote.services

import com.solveren.tise.data.remote.model.UserMembershipResponse
import com.solveren.tise.data.remote.model.membership.MembershipProductsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT

interface MembershipApiService {

    @GET("/api/membership/products")
    suspend fun getMembershipProducts(): Response<MembershipProductsResponse>

    @GET("/api/user/membership")
    suspend fun getUserMembership(): Response<UserMembershipResponse>

    @PUT("/api/user/membership/cancel")
    suspend fun cancelMembership(): Response<Void>

    @PUT("/api/user/membership/abort-cancellation")
    suspend fun abortMembershipCancellation(): Response<Void>
}
