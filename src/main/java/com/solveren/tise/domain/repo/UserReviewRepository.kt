package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import kotlinx.coroutines.flow.Flow

interface UserReviewRepository {

    /**
     * rating is a plain Int with no range enforced here. The reviewed user and the payment are
     * optional.
     */
    fun postUserReviewInTrade(
        adShortId: String,
        rating: Int,
        publicFeedback: String?,
        userWhoReviewsId: String?,
        paymentId: String?,
    ): Flow<CallState<Void, ApiError>>
}
