/*
 * Asks userApiService about a username and returns the raw Response carrying a String result.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.common.ResultResponse
import retrofit2.Response

internal suspend fun UserRepositoryImpl.fetchUsernameAvailableResponse(username: String): Response<ResultResponse<String>?> =
    userApiService.getUsernameAvailable(username)
