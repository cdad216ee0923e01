/*
 * Fetches the user streak through userApiService and returns the raw Response, body possibly null.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.user.UserStreak
import retrofit2.Response

internal suspend fun UserRepositoryImpl.fetchUserStreakResponse(): Response<UserStreak?> =
    userApiService.getUserStreak()
