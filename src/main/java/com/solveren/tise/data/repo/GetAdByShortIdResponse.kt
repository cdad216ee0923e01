/*
 * Fetches an advert by short id through the advert service, returning its response unchanged.
 */
package com.solveren.tise.data.repo

private suspend fun AdvertRepositoryImpl.getAdByShortIdResponse(shortId: String) =
    advertService.getAdByShortId(shortId)
