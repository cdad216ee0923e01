/*
 * Fetches an advert by id from the advert service, returning the raw response.
 */
package com.solveren.tise.data.repo

private suspend fun AdvertRepositoryImpl.getAdByIdResponse(id: String) =
    advertService.getAdById(id)
