/*
 * Passes the setting type string and the prebuilt setting body separately, unchanged, to the user
 * API service.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.UserApiService
import com.solveren.tise.domain.model.user.NotificationSettingRequest

suspend fun updateNotificationSettingCall(
    userApiService: UserApiService,
    type: String,
    data: NotificationSettingRequest
) = userApiService.updateNotificationSetting(type, data)
