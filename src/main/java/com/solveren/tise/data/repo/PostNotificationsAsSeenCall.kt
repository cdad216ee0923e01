/*
 * Marks notifications as seen by wrapping the given string list in one request body for the user
 * API service.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.model.user.PostNotificationsSeenRequest
import com.solveren.tise.data.remote.services.UserApiService

suspend fun postNotificationsAsSeenCall(userApiService: UserApiService, notifications: List<String>) = userApiService.postNotificationsAsSeen(PostNotificationsSeenRequest(notifications))
