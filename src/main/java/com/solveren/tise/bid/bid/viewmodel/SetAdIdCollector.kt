/*
 * Collects the states of an advert lookup for BidViewModel. A success or an error first hides the
 * view-loading progress bar. A success then passes the fetched advert to onAdvertFetched, and an
 * error writes its message to the error LiveData. Every other state is ignored.
 */
package com.solveren.tise.bid.bid.viewmodel

import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError

import kotlinx.coroutines.flow.FlowCollector

internal class SetAdIdCollector<T>(private val viewModel: BidViewModel) :
        FlowCollector<CallState<Advert, ApiError>> {
    override suspend fun emit(state: CallState<Advert, ApiError>) {
        when (state) {
            is CallState.Success -> {
                viewModel.showViewLoadingProgressBar.value = false
                // A success with null data only hides the bar, and onAdvertFetched is not called.
                state.data?.let {
                    viewModel.onAdvertFetched(it)
                }
            }
            is CallState.Error -> {
                viewModel.showViewLoadingProgressBar.value = false
                viewModel.error.value = state.errorMessage
            }
            else -> {}
        }
    }
}
