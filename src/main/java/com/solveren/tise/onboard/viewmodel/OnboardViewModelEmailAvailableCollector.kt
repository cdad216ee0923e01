/*
 * Applies the result of an email-availability check for one candidate email. On success, it stores
 * the email in userInfo only if it is available. It then has the view model recompute whether the
 * user can proceed, and publishes a FieldStatus. Any failure clears the stored email, so a
 * rejected or unchecked address is never kept. Loading states are ignored.
 */
package com.solveren.tise.onboard.viewmodel

import com.solveren.tise.R
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultResponse
import com.solveren.tise.domain.model.common.error.ApiError

import kotlinx.coroutines.flow.FlowCollector

internal class OnboardViewModelEmailAvailableCollector(
    private val viewModel: OnboardViewModel,
    private val email: CharSequence
) : FlowCollector<CallState<ResultResponse<String>, ApiError>> {
    override suspend fun emit(value: CallState<ResultResponse<String>, ApiError>) {
        when (value) {
            is CallState.Success -> {
                // The address counts as available only when the result is exactly the string
                // "true". A null body, a null result or any other text means it is taken.
                val isEmailAvailable = value.data?.result == "true"
                // Set before updateCanProceedToNext so the recompute sees the new email, or null
                // when it is unavailable.
                viewModel.userInfo.email = if (isEmailAvailable) email.toString() else null
                viewModel.updateCanProceedToNext()
                viewModel.emailStatus.value = OnboardViewModel.FieldStatus(
                    isEmailAvailable, if (isEmailAvailable.not()) {
                        viewModel.stringResourceProvider.getString(R.string.onboarding_userinfo_errors__email_taken)
                    } else null
                )
            }

            is CallState.Error -> {
                viewModel.userInfo.email = null
                viewModel.updateCanProceedToNext()
                // The error's own message is passed through as is, with no fallback string.
                viewModel.emailStatus.value = OnboardViewModel.FieldStatus(false, value.errorMessage)
            }
            else -> {}
        }
    }
}
