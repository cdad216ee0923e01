/*
 * Forwards removal of a like for an advert id to the advert service.
 */
package com.solveren.tise.data.repo

private suspend fun AdvertRepositoryImpl.deleteLikeResponse(adId: String) =
    advertService.deleteLike(adId)
