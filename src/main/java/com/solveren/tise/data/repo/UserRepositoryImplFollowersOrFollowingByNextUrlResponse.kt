package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.user.User

import retrofit2.Response

/**
 * Fetches a followers or following list by URL through the user API service.
 */
internal suspend fun UserRepositoryImpl.followersOrFollowingByNextUrlResponse(url: String): Response<ResultsResponse<User>?> =
    userApiService.getFollowersOrFollowingByNextUrl(url)
