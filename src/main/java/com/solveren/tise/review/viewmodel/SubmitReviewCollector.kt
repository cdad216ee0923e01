/*
 * Drives the review-submission UI from the states of the submit call, using
 * postReviewProgressVisibility rather than loadingProgressVisibility. Loading shows the
 * post-review progress indicator. Success hides it and posts FinishedWithSuccess, carrying a
 * localized success message and the view model's chatMessageId. An error hides it and posts an
 * error MessageBar.
 */
package com.solveren.tise.review.viewmodel

import android.view.View
import com.solveren.tise.R
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.utils.IconMessage

import kotlinx.coroutines.flow.FlowCollector

internal class SubmitReviewCollector<T>(private val viewModel: ReviewUserFlowViewModel) : FlowCollector<CallState<Nothing?, ApiError>> {
    override suspend fun emit(value: CallState<Nothing?, ApiError>) {
        when (value) {
            is CallState.LoadingFromNetwork -> {
                // Written on every loading state without checking the current value, unlike the
                // loading indicator in the other collectors.
                viewModel.postReviewProgressVisibility.value = View.VISIBLE
            }
            is CallState.Success -> {
                viewModel.apply {
                    postReviewProgressVisibility.value = View.GONE
                    updateEvent(
                            ReviewUserFlowViewModel.Event.FinishedWithSuccess(
                                    ReviewUserFlowViewModel.ReviewSuccess(
                                            successMessage = stringResourceProvider.getString(R.string.post_review_user_success_message),
                                            chatMessageId = chatMessageId
                                    )
                            )
                    )
                    // Tracking runs only when selfUserId equals the ad's userId and paymentId is
                    // null. For example, with a paymentId set, or with selfUserId differing from
                    // ad.userId, nothing is tracked, though the success event has already been
                    // posted.
                    if (selfUserId == ad.userId && paymentId == null) trackMixpanelEventIfRequired("Delivered Item outside SP")
                }
            }
            is CallState.Error -> {
                viewModel.apply {
                    postReviewProgressVisibility.value = View.GONE
                    // The error MessageBar uses the error's message, or somethingWentWrong when
                    // that message is null.
                    updateEvent(
                            ReviewUserFlowViewModel.Event.MessageBar(
                                    IconMessage(
                                            message = value.errorMessage
                                                    ?: stringResourceProvider.somethingWentWrong,
                                            type = IconMessage.Type.ERROR
                                    )
                            )
                    )
                }
            }
        }
    }
}
