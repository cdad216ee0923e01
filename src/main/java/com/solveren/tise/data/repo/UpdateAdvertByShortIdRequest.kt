/*
 * Captures a short id and an advert request and replaces that advert through the service only when
 * invoked.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.ad.AdvertRequest
import com.solveren.tise.domain.model.ad.AdvertWrapper
import retrofit2.Response

internal class UpdateAdvertByShortIdRequest(
    private val repository: AdvertRepositoryImpl,
    private val shortId: String,
    private val advertRequest: AdvertRequest,
) : suspend () -> Response<AdvertWrapper> {
    override suspend operator fun invoke(): Response<AdvertWrapper> {
        // Short id first, then the request body, matching putAdvertByShortId's parameter order.
        return repository.advertService.putAdvertByShortId(
            shortId,
            advertRequest
        )
    }
}
