/*
 * Makes the sold-outside service call for one advert only when invoked; the Void body type means
 * only the HTTP status carries information.
 */
package com.solveren.tise.data.repo

import retrofit2.Response

internal class MarkAdAsSoldOutsideTiseRequest(
    private val repository: AdvertRepositoryImpl,
    private val advertId: String,
) : suspend () -> Response<Void> {
    override suspend operator fun invoke(): Response<Void> =
        repository.advertService.markAsSoldOutSideTise(advertId)
}
