package com.solveren.tise.data.remote.services

import com.solveren.tise.domain.model.review.ReviewRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Review of a trade made between parties
 */
interface UserReviewApiService {

    /**
     * Add a user review to an Advert
     *
     * @param adShortId, advert short Id
     *
     */
    @POST("/api/adverts/a/{advertShortId}/rating")
    suspend fun postUserReviewInTrade(
        @Path("advertShortId") adShortId: String,
        @Body rateRequest: ReviewRequest,
    ): Response<Void?>

}
