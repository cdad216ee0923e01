/*
 * Handles the result of the mark-as-sold-outside call. Loading is ignored. Success tracks a
 * Mixpanel event and posts FinishedWithSoldOutSide. An error posts FinishedWithError with the
 * error message.
 */
package com.solveren.tise.review.viewmodel

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError

import kotlinx.coroutines.flow.FlowCollector

internal class MarkAdAsSoldOutsideCollector<T>(private val viewModel: ReviewUserFlowViewModel) : FlowCollector<CallState<Nothing?, ApiError>> {
    override suspend fun emit(value: CallState<Nothing?, ApiError>) {
        when(value) {
            is CallState.LoadingFromNetwork -> {
                //No Op
            }

            is CallState.Success -> {
                // Success does nothing unless the view model has a selectedPlatform; with none, no
                // event is tracked or posted.
                if (viewModel.selectedPlatform != null) {
                    viewModel.apply {
                        trackMixpanelEventIfRequired("Sold Item Outside Tise")
                        updateEvent(ReviewUserFlowViewModel.Event.FinishedWithSoldOutSide)
                    }
                }
            }

            is CallState.Error -> {
                viewModel.updateEvent(ReviewUserFlowViewModel.Event.FinishedWithError(value.errorMessage))
            }
        }
    }
}
