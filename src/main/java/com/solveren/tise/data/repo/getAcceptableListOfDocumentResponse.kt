/*
 * Fetches the acceptable document list, passing country code and purpose straight to
 * stripeApiService.
 */
package com.solveren.tise.data.repo

internal suspend fun StripeRepositoryImpl.getAcceptableListOfDocumentResponse(countryCode: String,purpose: String) = 
    stripeApiService.getAcceptableDocumentList(countryCode, purpose)
