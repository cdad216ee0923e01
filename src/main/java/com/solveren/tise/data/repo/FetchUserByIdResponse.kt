/*
 * Forwards a lookup by user id to userApiService and returns the raw Retrofit Response, whose body
 * may be null.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.common.ResultResponse
import com.solveren.tise.domain.model.user.profile.Other
import retrofit2.Response

internal suspend fun UserRepositoryImpl.fetchUserByIdResponse(userId: String): Response<ResultResponse<Other>?> =
    userApiService.getUserById(userId)
