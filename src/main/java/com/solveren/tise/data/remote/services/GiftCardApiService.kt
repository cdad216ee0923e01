/*
 * Shares a gift card by email. The card id goes in the path and the address in the JSON body. The
 * empty Response<Void> reports success only through its status code.
 */
package com.solveren.tise.data.remote.services

import com.solveren.tise.data.remote.model.giftcard.GiftCardShareEmailRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface GiftCardApiService {

    @POST("/api/giftcards/{id}/share/email")
    suspend fun shareGiftCardByEmail(
        @Path("id") id: String,
        @Body request: GiftCardShareEmailRequest,
    ): Response<Void>
}
