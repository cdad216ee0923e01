/*
 * Forwards an advert deletion by short id to the advert service unchanged.
 */
package com.solveren.tise.data.repo

private suspend fun AdvertRepositoryImpl.deleteAdvertByShortIdResponse(shortId: String) =
    advertService.deleteAdvertByShortId(shortId)
