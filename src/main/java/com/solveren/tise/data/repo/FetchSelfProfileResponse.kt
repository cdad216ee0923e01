/*
 * Forwards the self-profile call to the repository's userApiService and returns the raw Retrofit
 * Response untouched.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.common.ResultResponse
import com.solveren.tise.domain.model.user.profile.MeUser
import retrofit2.Response

internal suspend fun UserRepositoryImpl.fetchSelfProfileResponse(): Response<ResultResponse<MeUser>?> =
    userApiService.getSelfProfile()
