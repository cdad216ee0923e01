/*
 * Handles the payments call. Success hands the result list to onSafePaymentFetched. Loading shows
 * the loading indicator if it is not already visible. An error posts FinishedWithError.
 */
package com.solveren.tise.review.viewmodel

import android.view.View
import com.solveren.tise.commons.ifNullThen
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.payment.PaymentsResponse

import kotlinx.coroutines.flow.FlowCollector

internal class SafePaymentCollector<T>(private val viewModel: ReviewUserFlowViewModel) : FlowCollector<CallState<PaymentsResponse, ApiError>> {
    override suspend fun emit(value: CallState<PaymentsResponse, ApiError>) {
        when(value) {
            is CallState.Success -> {
                // A null body or null results becomes an empty list, so onSafePaymentFetched still
                // runs once, with no payments, instead of being skipped.
                viewModel.onSafePaymentFetched(value.data?.results.orEmpty())
            }
            is CallState.LoadingFromNetwork -> {
                if (viewModel.loadingProgressVisibility.value != View.VISIBLE)
                    viewModel.loadingProgressVisibility.value = View.VISIBLE
            }
            is CallState.Error -> {
                // The message comes from the error object, which may itself be null;
                // somethingWentWrong is passed as the fallback through ifNullThen.
                viewModel.updateEvent(ReviewUserFlowViewModel.Event.FinishedWithError(
                    error = value.error?.errorMessage.ifNullThen(viewModel.stringResourceProvider.somethingWentWrong)
                ))
            }
        }
    }
}
