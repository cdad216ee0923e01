/*
 * Drives the view model through a sign-up call tracked as "facebook". Loading raises the
 * in-progress flag and every result lowers it. On success, it marks the user info as updated and
 * records the sign-up. It removes the gender and profile-picture steps when the server's
 * promptFields do not name them, then advances with proceed().
 */
package com.solveren.tise.onboard.viewmodel

import com.solveren.tise.R
import com.solveren.tise.domain.model.auth.SignUpResponse
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError

import kotlinx.coroutines.flow.FlowCollector

internal class OnboardViewModelFacebookSignUpCollector(
    private val viewModel: OnboardViewModel
) : FlowCollector<CallState<SignUpResponse, ApiError>> {
    override suspend fun emit(value: CallState<SignUpResponse, ApiError>) {
        when (value) {
            is CallState.LoadingFromNetwork -> {
                viewModel.isApiCallInProgress.value = true
            }
            is CallState.Success -> {
                viewModel.isApiCallInProgress.value = false
                // Set before proceed() so later steps can see that the sign-up already stored the
                // user's data.
                viewModel.isUserInfoUpdated = true
                viewModel.trackSignedUp("facebook")
                // Skip the steps whose fields the server does not ask for
                value.data?.promptFields?.let {
                    if (!it.contains("gender")) {
                        viewModel.steps.remove(OnboardViewModel.OnboardStep.GENDER)
                    }
                    if (!it.contains("profile_picture")) {
                        viewModel.steps.remove(OnboardViewModel.OnboardStep.PROFILE_PICTURE)
                    }
                }
                // Called only after pruning, so it works on the trimmed step list.
                viewModel.proceed()
            }
            is CallState.Error -> {
                viewModel.isApiCallInProgress.value = false
                // Unlike the other collectors, the server's error message is not used; the generic
                // string is always shown.
                viewModel.error.value =
                    viewModel.stringResourceProvider.getString(R.string.something_went_wrong)
            }
        }
    }
}
