/*
 * Forwards a lookup by username to userApiService and returns the Retrofit Response untouched,
 * leaving status checks and a null body to the caller.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.common.ResultResponse
import com.solveren.tise.domain.model.user.profile.Other
import retrofit2.Response

internal suspend fun UserRepositoryImpl.fetchUserByUsernameResponse(username: String): Response<ResultResponse<Other>?> =
    userApiService.getUserByUsername(username)
