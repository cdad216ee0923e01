package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.notification.Notification

import retrofit2.Response

/**
 * Fetches the next page of notifications from the given URL.
 */
internal suspend fun UserRepositoryImpl.nextNotificationsResponse(nextUrl: String): Response<ResultsResponse<Notification>?> =
    userApiService.getNextNotifications(nextUrl)
