/*
 * Asks the advert service for the edit overrides of one advert id.
 */
package com.solveren.tise.data.repo

private suspend fun AdvertRepositoryImpl.getAdEditOverridesResponse(advertId: String) =
    advertService.getAdEditOverrides(advertId)
