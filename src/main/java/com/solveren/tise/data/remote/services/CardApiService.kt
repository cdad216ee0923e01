/*
 * Declares a single Retrofit call that fetches a card by id from /api/card/{cardId}.
 */
package com.solveren.tise.data.remote.services

import com.solveren.tise.domain.model.cards.CardResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface CardApiService {
    @GET("/api/card/{cardId}")
    suspend fun getCard(@Path("cardId") id: String): Response<CardResponse>

}
