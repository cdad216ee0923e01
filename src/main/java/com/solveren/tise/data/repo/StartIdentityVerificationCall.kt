/*
 * Starts identity verification by wrapping the provider id in a request body sent through the user
 * API service.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.model.identity.StartIdentityVerificationRequest
import com.solveren.tise.data.remote.services.UserApiService

suspend fun startIdentityVerificationCall(userApiService: UserApiService, providerId: String) = userApiService.startIdentityVerification(StartIdentityVerificationRequest(providerId))
