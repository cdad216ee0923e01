/*
 * Handles a phone sign-up call whose success carries no payload. Loading raises the in-progress
 * flag and every result lowers it. On success, it marks the user info as updated, tracks "phone"
 * and advances. An error shows the server's message or a generic one.
 */
package com.solveren.tise.onboard.viewmodel

import com.solveren.tise.R
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError

import kotlinx.coroutines.flow.FlowCollector

internal class OnboardViewModelPhoneSignUpCollector(
    private val viewModel: OnboardViewModel
) : FlowCollector<CallState<Void, ApiError>> {
    override suspend fun emit(value: CallState<Void, ApiError>) {
        when (value) {
            is CallState.LoadingFromNetwork -> {
                viewModel.isApiCallInProgress.value = true
            }
            is CallState.Success -> {
                viewModel.isApiCallInProgress.value = false
                // Flagged before proceed() so the next step can see that the data was already
                // saved.
                viewModel.isUserInfoUpdated = true
                viewModel.trackSignedUp("phone")
                viewModel.proceed()
            }
            is CallState.Error -> {
                viewModel.isApiCallInProgress.value = false
                // Falls back to the generic localized text when the error or its message is null.
                viewModel.error.value =
                    value.error?.errorMessage ?:
                        viewModel.stringResourceProvider.getString(R.string.something_went_wrong)
            }
        }
    }
}
