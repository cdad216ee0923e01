/*
 * Captures an advert request and posts it through the repository's advert service only when
 * invoked, returning the raw Response for the caller to inspect.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.ad.AdvertRequest
import com.solveren.tise.domain.model.ad.AdvertWrapper
import retrofit2.Response

internal class PostAdvertRequest(
    private val repository: AdvertRepositoryImpl,
    private val advertRequest: AdvertRequest,
) : suspend () -> Response<AdvertWrapper> {
    override suspend operator fun invoke(): Response<AdvertWrapper> {
        return repository.advertService.postAdvert(advertRequest)
    }
}
