/*
 * Tracks an update request for one Stripe source and acts only while the scope is active and
 * isFragmentAndParentAdded(fragment) passes. Loading shows the item's progress indicator, and both
 * success and error hide it. Only success writes the held stripeSource back into the adapter
 * through updateItem; the response data itself is never read. An error shows no message and leaves
 * the list unchanged.
 */
package com.solveren.tise.fragments.payment

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultResponse
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.payment.stripe.StripeSource
import com.solveren.tise.kotlinext.isFragmentAndParentAdded

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class PutSourceUpdateCollector(
    private val scope: CoroutineScope,
    private val fragment: StripeSourceFragment,
    private val stripeSource: StripeSource
) : FlowCollector<CallState<ResultResponse<StripeSource>, ApiError>> {
    override suspend fun emit(value: CallState<ResultResponse<StripeSource>, ApiError>) {
        if (scope.isActive && isFragmentAndParentAdded(fragment)) {
            when (value) {

                is CallState.Success -> {
                    fragment.showProgressForItem(stripeSource, false)
                    fragment.adapter.updateItem(stripeSource)
                }

                is CallState.Error -> {
                    fragment.showProgressForItem(stripeSource, false)
                }

                is CallState.LoadingFromNetwork -> {
                    fragment.showProgressForItem(stripeSource, true)
                }

                else -> {}
            }
        }
    }
}
