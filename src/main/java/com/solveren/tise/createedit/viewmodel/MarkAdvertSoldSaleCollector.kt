/*
 * Mirrors each state of a mark-advert call into the model: loading turns the progress flag on,
 * while success or error turns it off before acting.
 */
package com.solveren.tise.createedit.viewmodel

import com.solveren.tise.domain.model.ad.MarkAdvertResult
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import kotlinx.coroutines.flow.FlowCollector

class MarkAdvertSoldSaleCollector(
    private val model: CreateEditTiseViewModel
) : FlowCollector<CallState<MarkAdvertResult, ApiError>> {

    override suspend fun emit(value: CallState<MarkAdvertResult, ApiError>) {
        when (value) {
            is CallState.Success -> {
                model.mProgressState.value = false
                // Toggles rather than sets isSold, so each success inverts the current value
                // before onMarkAdvertResulted runs.
                model.isSold = !model.isSold
                model.onMarkAdvertResulted(value.data)
            }
            is CallState.Error -> {
                model.mProgressState.value = false
                // Errors surface as a banner event carrying the call's message.
                model.updateEvent(CreateEditTiseViewModel.Event.ErrorBanner(value.errorMessage))
            }
            is CallState.LoadingFromNetwork -> model.mProgressState.value = true
        }
    }
}
