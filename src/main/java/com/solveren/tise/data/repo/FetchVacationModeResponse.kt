/*
 * Fetches vacation mode through userApiService and returns the raw Response, body possibly null.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.user.VacationMode
import retrofit2.Response

internal suspend fun UserRepositoryImpl.fetchVacationModeResponse(): Response<VacationMode?> =
    userApiService.getVacationMode()
