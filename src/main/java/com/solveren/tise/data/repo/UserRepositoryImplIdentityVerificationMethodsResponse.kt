package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.identity.IdentityVerificationMethod

import retrofit2.Response

/**
 * Fetches identity verification methods for the given country code.
 */
internal suspend fun UserRepositoryImpl.identityVerificationMethodsResponse(
    countryCode: String,
): Response<ResultsResponse<IdentityVerificationMethod>?> = userApiService.getIdentityVerificationMethods(countryCode)
