package com.solveren.tise.data.remote.services

import com.solveren.tise.domain.model.tnc.TnC

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Service to manage Terms and Conditions resource.
 *
 */
interface TnCService {

    /**
     * Retrieve Terms and Conditions
     */
    @GET("/api/terms")
    suspend fun getTnc(): Response<TnC?>

    /**
     * Update Terms and Conditions approval
     *
     */
    @PUT("/api/terms/approval")
    suspend fun putTncApproval(): Response<Void?>

    /**
     * Update Terms and Conditions Consent
     *
     * @param consentID -> consent id
     * @param body -> request body
     */
    @Headers("Content-Type: application/json")
    @PUT("/api/consents/{id}")
    suspend fun putTncConsent(
        @Path("id") consentID: String,
        @Body body: String,
    ): Response<Void?>
}
