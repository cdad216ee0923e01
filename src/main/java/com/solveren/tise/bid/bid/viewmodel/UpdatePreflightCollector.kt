/*
 * Applies the states of a preflight request to BidViewModel. A success or an error first sends a
 * ToggleProgress that turns off the progress for progressFor, which may be null. A success
 * carrying a result stores the new Preflight and its amounts, rebuilds the fee rows, recomputes
 * the total and sets the submit-button text. An error publishes its message, and loading states
 * change nothing.
 */
package com.solveren.tise.bid.bid.viewmodel

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.payment.Preflight
import com.solveren.tise.domain.model.payment.PreflightResponse

import kotlinx.coroutines.flow.FlowCollector

internal class UpdatePreflightCollector<T>(
    private val viewModel: BidViewModel,
    private val progressFor: BidViewModel.Field?
) :
        FlowCollector<CallState<PreflightResponse, ApiError>> {
    override suspend fun emit(state: CallState<PreflightResponse, ApiError>) {
        when (state) {
            is CallState.LoadingFromNetwork -> {
            }
            is CallState.Success -> {
                viewModel.uiState.value =
                        BidViewModel.UIState.ToggleProgress(progressFor, false)
                // A success whose data or result is null only turns the progress off.
                state.data?.result?.let { result: Preflight ->
                    viewModel.setPreflight(result)
                    viewModel.preflightLD.value = result
                    viewModel.paymentAmounts = result.amounts
                    viewModel._paymentFeesLD.value =
                            viewModel.constructPaymentFeeAmountsData(
                                    result.amounts
                            )
                    // Runs after paymentAmounts and the fee rows are set, so any use of them here
                    // sees the new result.
                    viewModel.updateTotalPayable()
                    // postValue queues the update to the main thread, unlike the .value writes
                    // above, so observers can get the button text after the other values.
                    viewModel._bottomActionPrefsLiveData.postValue(
                            result.submitButtonText
                    )
                }
            }
            is CallState.Error -> {
                viewModel.uiState.value =
                        BidViewModel.UIState.ToggleProgress(progressFor, false)
                viewModel.error.value = state.errorMessage
            }
        }
    }
}
