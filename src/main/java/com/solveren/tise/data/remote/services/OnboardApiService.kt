/*
 * Fetches the size options from /api/sizes as one SizeResponse.
 */
package com.solveren.tise.data.remote.services

import com.solveren.tise.domain.model.onboard.SizeResponse
import retrofit2.Response
import retrofit2.http.GET

interface OnboardApiService {

    @GET("/api/sizes")
    suspend fun getSizes(): Response<SizeResponse>
}
