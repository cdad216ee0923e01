/*
 * Turns the result of a call returning an Other profile into UI state. Loading shows the view
 * model's loading indicator. Success hides it, stores a Reviewee built from the profile as
 * selectedReviewee and posts ReviewUser. An error just hides it.
 */
package com.solveren.tise.review.viewmodel

import android.view.View
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.review.Reviewee
import com.solveren.tise.domain.model.user.profile.Other

import kotlinx.coroutines.flow.FlowCollector

internal class ContinueAsBuyerReviewingSellerCollector<T>(private val viewModel: ReviewUserFlowViewModel) : FlowCollector<CallState<Other, ApiError>> {
    override suspend fun emit(value: CallState<Other, ApiError>) {
        when(value) {
            is CallState.LoadingFromNetwork -> {
                // The check skips writing VISIBLE again when the indicator is already shown.
                if (viewModel.loadingProgressVisibility.value != View.VISIBLE) {
                    viewModel.loadingProgressVisibility.value = View.VISIBLE
                }
            }
            is CallState.Success -> {
                viewModel.loadingProgressVisibility.value = View.GONE
                viewModel.apply {
                    // A null profile returns from emit early, so selectedReviewee and the event
                    // stay unchanged, although the indicator has already been hidden.
                    selectedReviewee = value.data?.let { other ->
                        Reviewee(
                            userId = other.id,
                            username = other.username,
                            picture = other.profile.picture.toString(),
                            name = other.profile.name
                        )
                    } ?: return
                    updateEvent(ReviewUserFlowViewModel.Event.ReviewUser)
                }
            }
            is CallState.Error -> viewModel.loadingProgressVisibility.value = View.GONE
        }
    }

}
