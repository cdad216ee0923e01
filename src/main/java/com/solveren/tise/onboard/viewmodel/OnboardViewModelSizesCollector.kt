/*
 * Tracks a size fetch with the view model's size-in-progress flag. It lowers the flag on success
 * or error. On success with a non-null result, it marks sizes as fetched and hands the result to
 * prepareSizes.
 */
package com.solveren.tise.onboard.viewmodel

import com.solveren.tise.R
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.onboard.SizeResponse

import kotlinx.coroutines.flow.FlowCollector

internal class OnboardViewModelSizesCollector(
    private val viewModel: OnboardViewModel
) : FlowCollector<CallState<SizeResponse, ApiError>> {
    override suspend fun emit(value: CallState<SizeResponse, ApiError>) {
        when (value) {
            is CallState.LoadingFromNetwork -> {
                viewModel.isSizeFetchInProgress.value = true
            }

            is CallState.Success -> {
                viewModel.isSizeFetchInProgress.value = false
                // A null body or a null result leaves sizesFetched unchanged and skips
                // prepareSizes.
                value.data?.result?.let {
                    // Set before prepareSizes runs, so the fetched flag is already true while the
                    // sizes are prepared.
                    viewModel.sizesFetched = true
                    viewModel.prepareSizes(it)
                }
            }

            is CallState.Error -> {
                viewModel.isSizeFetchInProgress.value = false
                // Shows the server message when there is one, otherwise the generic string.
                viewModel.error.value =
                    value.error?.errorMessage ?:
                    viewModel.stringResourceProvider.getString(R.string.something_went_wrong)
            }
        }
    }
}
