/*
 * Packs the new password and its confirmation, in that order, into one request body for the user
 * API service; the two values are not compared here.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.UserApiService
import com.solveren.tise.domain.model.user.UpdatePasswordRequest

suspend fun updatePasswordCall(
    userApiService: UserApiService,
    password: String,
    confirmPassword: String
) =
    userApiService.updatePassword(UpdatePasswordRequest(password, confirmPassword))
