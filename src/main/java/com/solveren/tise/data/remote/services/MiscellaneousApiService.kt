/*
 * General calls grouped on one Retrofit interface: random images, feature toggle checks and the
 * terms approval check. Each is suspend and returns the raw Response.
 */
package com.solveren.tise.data.remote.services

import com.solveren.tise.data.remote.model.RandomImagesResponse
import com.solveren.tise.data.remote.model.featuretoggle.FeatureToggleRequest
import com.solveren.tise.domain.model.common.ResultResponse
import com.solveren.tise.domain.model.featuretoggle.FeatureToggleResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface MiscellaneousApiService {

    @GET("/api/random-images/any")
    suspend fun getRandomImages(): Response<RandomImagesResponse>

    /**
     * Toggles are checked with a POST carrying a body rather than query parameters. The reply is
     * wrapped in ResultResponse.
     */
    @POST("/api/feature-toggles/check")
    suspend fun negotiateFeatureToggles(
        @Body request: FeatureToggleRequest,
    ): Response<ResultResponse<FeatureToggleResponse>>

    /**
     * The body is a bare JSON boolean: true when the user still has terms to approve.
     */
    @GET("/api/terms/requires-approval")
    suspend fun checkTermsApproval(): Response<Boolean>
}
