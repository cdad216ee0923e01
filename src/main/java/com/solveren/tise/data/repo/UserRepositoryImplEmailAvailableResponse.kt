package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.common.ResultResponse

import retrofit2.Response

/**
 * Calls the user API email availability check.
 */
internal suspend fun UserRepositoryImpl.emailAvailableResponse(email: String): Response<ResultResponse<String>?> =
    userApiService.getEmailAvailable(email)
