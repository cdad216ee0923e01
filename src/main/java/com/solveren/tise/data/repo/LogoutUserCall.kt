/*
 * Delegates logout to the user API service and returns its result.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.UserApiService

suspend fun logoutUserCall(userApiService: UserApiService) = userApiService.postLogout()
