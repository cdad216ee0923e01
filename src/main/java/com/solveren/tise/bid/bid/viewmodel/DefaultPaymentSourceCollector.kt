/*
 * Collects the Stripe sources result and passes the default source to BidViewModel as its selected
 * payment method, mapped first; a failed call posts its error message instead.
 */
package com.solveren.tise.bid.bid.viewmodel

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.payment.stripe.StripeSource
import com.solveren.tise.kotlinext.findDefaultSource
import com.solveren.tise.payment.data.toSelectedPaymentMethod

import kotlinx.coroutines.flow.FlowCollector

/**
 * Set the default Stripe Source if any.
 */
internal class DefaultPaymentSourceCollector(private val viewModel: BidViewModel) :
    FlowCollector<CallState<ResultsResponse<StripeSource>, ApiError>> {
    override suspend fun emit(value: CallState<ResultsResponse<StripeSource>, ApiError>) {
        // Loading and any other states are ignored. On success, a missing data object, result list
        // or default source passes null to setSelectedPaymentMethod.
        when (value) {
            is CallState.Success -> {
                viewModel.setSelectedPaymentMethod(
                    value.data?.results?.findDefaultSource()?.toSelectedPaymentMethod())
            }
            is CallState.Error -> {
                viewModel.error.postValue(value.error?.errorMessage)
            }
            else -> Unit
        }
    }
}
