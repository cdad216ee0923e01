/*
 * Logs through Timber at debug level whether marking a Stripe source as the default payment method
 * succeeded or failed, and names the source by its cardId. Unlike the fragment-bound collectors,
 * it checks no scope or fragment state and changes no UI. Loading and any other states are
 * ignored.
 */
package com.solveren.tise.fragments.payment

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultResponse
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.payment.stripe.StripeSource

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class PostDefaultSourceCollector(private val stripeSource: StripeSource) :
    FlowCollector<CallState<ResultResponse<StripeSource>, ApiError>> {
    override suspend fun emit(value: CallState<ResultResponse<StripeSource>, ApiError>) {
        when (value) {
            is CallState.Success -> {
                Timber.d("Successfully marked ${stripeSource.cardId} as default payment method")
            }

            is CallState.Error -> {
                Timber.d("Failed to mark ${stripeSource.cardId} as default payment method. ${value.errorMessage}")
            }

            else -> {}
        }
    }
}
