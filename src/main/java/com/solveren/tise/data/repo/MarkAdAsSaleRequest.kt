/*
 * Holds one advert id and makes the mark-as-sale service call only when invoked as a suspend
 * function.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.ad.MarkAdvertResult
import retrofit2.Response

internal class MarkAdAsSaleRequest(
    private val repository: AdvertRepositoryImpl,
    private val advertId: String,
) : suspend () -> Response<MarkAdvertResult> {
    /**
     * The raw Retrofit Response is returned, so the caller checks the HTTP status and body.
     */
    override suspend operator fun invoke(): Response<MarkAdvertResult> =
        repository.advertService.markAsSale(advertId)
}
