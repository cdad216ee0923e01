/*
 * Passes a prebuilt query parameter string straight to the advert service's results call.
 */
package com.solveren.tise.data.repo

private suspend fun AdvertRepositoryImpl.getAdResultsResponse(queryParamsString: String) =
    advertService.getAdResults(queryParamsString)
