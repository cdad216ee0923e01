/*
 * Collects CallState updates for a call that returns no body: loading raises the view model's
 * in-progress flag, success runs syncUserData, and an error clears the flag and sets the error
 * text, while any other state is ignored.
 */
package com.solveren.tise.onboard.viewmodel

import com.solveren.tise.R
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError

import kotlinx.coroutines.flow.FlowCollector

internal class UpdateStateCollector(
    private val viewModel: OnboardViewModel
) : FlowCollector<CallState<Void, ApiError>> {
    override suspend fun emit(value: CallState<Void, ApiError>) {
        when (value) {
            is CallState.LoadingFromNetwork -> { viewModel.isApiCallInProgress.value = true }
            is CallState.Success -> { viewModel.syncUserData() }
            is CallState.Error -> {
                viewModel.isApiCallInProgress.value = false
                // A null errorMessage falls back to the something_went_wrong string resource.
                viewModel.error.value = value.errorMessage
                    ?: viewModel.stringResourceProvider.getString(R.string.something_went_wrong)
            }
            else -> {}
        }
    }
}
