/*
 * Captures a preflight request and sends it through the repository's advert service only when
 * invoked, so the call can be built first and run later.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.ad.preflight.AdPreflightRequest
import com.solveren.tise.domain.model.ad.preflight.AdPreflightResponse
import retrofit2.Response

internal class PostAdvertPreflightRequest(
    private val repository: AdvertRepositoryImpl,
    private val request: AdPreflightRequest,
) : suspend () -> Response<AdPreflightResponse> {
    /**
     * Returns the unwrapped Retrofit Response, leaving status and error-body handling to the
     * caller.
     */
    override suspend operator fun invoke(): Response<AdPreflightResponse> {
        return repository.advertService.postAdvertPreflight(request)
    }
}
