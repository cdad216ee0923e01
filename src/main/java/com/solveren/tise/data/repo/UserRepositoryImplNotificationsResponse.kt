package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.notification.Notification

import retrofit2.Response

/**
 * Fetches notifications through the user API service.
 */
internal suspend fun UserRepositoryImpl.notificationsResponse(): Response<ResultsResponse<Notification>?> =
    userApiService.getNotifications()
