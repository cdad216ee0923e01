/*
 * Fetches editing UI constants for a category id from the advert service.
 */
package com.solveren.tise.data.repo

private suspend fun AdvertRepositoryImpl.getEditingUiConstantsResponse(categoryId: String) =
    advertService.getEditingUiConstants(categoryId)
