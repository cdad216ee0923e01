/*
 * Wraps the new email address in a request body and sends it through the user API service.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.UserApiService
import com.solveren.tise.domain.model.user.UpdateEmailRequest

suspend fun updateEmailCall(userApiService: UserApiService, email: String) = userApiService.putUpdateEmail(UpdateEmailRequest(email))
