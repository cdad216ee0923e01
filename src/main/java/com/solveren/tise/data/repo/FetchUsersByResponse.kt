/*
 * Forwards a caller-chosen url and params map unchanged to userApiService and returns the raw
 * Retrofit Response of users.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.user.User
import retrofit2.Response

internal suspend fun UserRepositoryImpl.fetchUsersByResponse(
    url: String,
    params: Map<String, String>
): Response<ResultsResponse<User>?> =
    userApiService.getUsersBy(url, params)
