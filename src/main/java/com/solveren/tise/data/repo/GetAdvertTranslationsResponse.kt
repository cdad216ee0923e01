/*
 * Requests translations for one advert id from the advert service, returning its response.
 */
package com.solveren.tise.data.repo

private suspend fun AdvertRepositoryImpl.getAdvertTranslationsResponse(advertId: String) =
    advertService.getAdvertTranslations(advertId)
