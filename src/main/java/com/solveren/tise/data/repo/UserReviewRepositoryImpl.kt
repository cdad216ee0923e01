/*
 * Posts a trade review as a cold Flow that, once collected, builds the request, emits a loading
 * state, then emits the CallState that apiCall from BaseRepository makes of the API response;
 * flowOn runs it on the injected ioDispatcher.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.UserReviewApiService
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.review.ReviewRequest
import com.solveren.tise.domain.repo.UserReviewRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UserReviewRepositoryImpl @Inject constructor(
    private val userReviewApiService: UserReviewApiService,
    private val ioDispatcher: CoroutineDispatcher,
) : BaseRepository(), UserReviewRepository {

    override fun postUserReviewInTrade(
        adShortId: String,
        rating: Int,
        publicFeedback: String?,
        userWhoReviewsId: String?,
        paymentId: String?
    ): Flow<CallState<Void, ApiError>> = flow {
        // The rating goes over as text, so 4 becomes "4"; the nullable fields pass through
        // unchanged.
        val reviewRequest = ReviewRequest(rating.toString(), publicFeedback, userWhoReviewsId, paymentId)
        emit(CallState.LoadingFromNetwork())
        emit(apiCall({ userReviewApiService.postUserReviewInTrade(adShortId, reviewRequest) }))
    }.flowOn(ioDispatcher)
}
