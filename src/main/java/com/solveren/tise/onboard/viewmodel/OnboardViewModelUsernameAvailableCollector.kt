/*
 * Applies the result of a username-availability check for one candidate name. It follows the same
 * steps as the email check: store the name only when it is available, recompute canProceed, then
 * publish a FieldStatus with an error text for a taken name. An error clears the stored username.
 * Loading states do nothing.
 */
package com.solveren.tise.onboard.viewmodel

import com.solveren.tise.R
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultResponse
import com.solveren.tise.domain.model.common.error.ApiError

import kotlinx.coroutines.flow.FlowCollector

internal class OnboardViewModelUsernameAvailableCollector(
    private val viewModel: OnboardViewModel,
    private val username: CharSequence
) : FlowCollector<CallState<ResultResponse<String>, ApiError>> {
    override suspend fun emit(value: CallState<ResultResponse<String>, ApiError>) {
        when (value) {
            is CallState.Success -> {
                // Available only for a result exactly equal to "true"; null data or any other
                // value counts as taken.
                val isUsernameAvailable = value.data?.result == "true"
                // Nulling the field on a taken name makes updateCanProceedToNext treat the
                // username as missing.
                viewModel.userInfo.username =
                    if (isUsernameAvailable) username.toString() else null
                // Runs after userInfo is updated so that the proceed state reflects this response.
                viewModel.updateCanProceedToNext()
                viewModel.usernameStatus.value = OnboardViewModel.FieldStatus(
                    isUsernameAvailable, if (isUsernameAvailable.not()) {
                        viewModel.stringResourceProvider.getString(R.string.onboarding_fbuserinfo__username_error)
                    } else null
                )
            }

            is CallState.Error -> {
                viewModel.userInfo.username = null
                viewModel.updateCanProceedToNext()
                // Passes the CallState's error message through unchanged, even if it is null.
                viewModel.usernameStatus.value = OnboardViewModel.FieldStatus(false, value.errorMessage)
            }
            else -> {}
        }
    }
}
