/*
 * Passes the params list unchanged to userApiService's unseen-counts call and returns its raw
 * Response.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.unseen.UnseenCounts
import retrofit2.Response

internal suspend fun UserRepositoryImpl.fetchUserUnseenCountsResponse(params: List<String>): Response<UnseenCounts?> =
    userApiService.getUserUnseenCounts(params)
