/*
 * Handles the response that follows a card setup and acts only while the scope is active and
 * isFragmentAndParentAdded(fragment) passes. Success reloads the Stripe sources with newCardAdded
 * = true. An error turns the busy visuals off and shows the state's error message, or the generic
 * something_went_wrong string when that message is null. Loading and other states leave the UI as
 * it is.
 */
package com.solveren.tise.fragments.payment

import com.solveren.tise.R
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultResponse
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.payment.stripe.StripeSource
import com.solveren.tise.kotlinext.isFragmentAndParentAdded

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class SetupSuccessCollector(
    private val scope: CoroutineScope,
    private val fragment: StripeSourceFragment
) : FlowCollector<CallState<ResultResponse<StripeSource>, ApiError>> {
    override suspend fun emit(value: CallState<ResultResponse<StripeSource>, ApiError>) {
        if (scope.isActive && isFragmentAndParentAdded(fragment)) {
            when (value) {

                is CallState.Success -> {
                    fragment.getStripeSources(newCardAdded = true)
                }

                is CallState.Error -> {
                    // Something went wrong => Error Condition
                    fragment.setUIVisuals(false)
                    fragment.showError(value.errorMessage ?: fragment.getString(R.string.something_went_wrong))
                }

                else -> {}
            }
        }
    }
}
