package com.solveren.tise.data.repo

import retrofit2.Response

/**
 * Sends the block call for the given user through the user API service.
 */
internal suspend fun UserRepositoryImpl.blockUserResponse(userId: String): Response<Void?> = userApiService.blockUser(userId)
