package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import kotlinx.coroutines.flow.Flow

interface UserReviewRepository {

    /**
     * rateValue is a plain Int with no range enforced here, and the review is tied to both a
     * payment and a buyer.
     */
    fun postUserReviewInTrade(
        adShortId: String,
        rateValue: Int,
        publicFeedback: String,
        buyerId: String,
        paymentId: String,
    ): Flow<CallState<Void, ApiError>>
}
