package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.user.User

import retrofit2.Response

/**
 * Fetches the followers of the given user through the user API service.
 */
internal suspend fun UserRepositoryImpl.followersOfUserResponse(userId: String): Response<ResultsResponse<User>?> =
    userApiService.getFollowersOfUser(userId)
