package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.user.User

import retrofit2.Response

/**
 * Fetches the users the given user follows through the user API service.
 */
internal suspend fun UserRepositoryImpl.followingUsersOfUserResponse(userId: String): Response<ResultsResponse<User>?> =
    userApiService.getFollowingUsersOfUser(userId)
