/*
 * Unblocks a user by passing the user id straight to the API service.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.UserApiService

suspend fun unBlockUserCall(userApiService: UserApiService, userId: String) = userApiService.unBlockUser(userId)
