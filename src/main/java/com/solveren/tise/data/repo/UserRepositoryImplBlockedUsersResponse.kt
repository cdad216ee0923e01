/*
 * Fetches the current user's blocked users list through the user API service.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.user.OtherUsersResponse

import retrofit2.Response

/**
 * Hands back the raw Retrofit response; callers check status and nullable body.
 */
internal suspend fun UserRepositoryImpl.blockedUsersResponse(): Response<OtherUsersResponse?> = userApiService.getBlockedUsers()
