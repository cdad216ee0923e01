/*
 * Reflects the progress of deleting one Stripe source in the fragment's list, and ignores
 * emissions once the scope is inactive or isFragmentAndParentAdded fails. Loading shows that
 * item's progress indicator, and both success and error hide it again. On success the source is
 * removed from the adapter. Only when removeItem returns true is the result updated and the empty
 * state shown. On error the state's error message is displayed.
 */
package com.solveren.tise.fragments.payment

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.payment.stripe.StripeSource
import com.solveren.tise.kotlinext.isFragmentAndParentAdded

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class DeleteSourceCollector(
    private val scope: CoroutineScope,
    private val fragment: StripeSourceFragment,
    private val stripeSource: StripeSource
) : FlowCollector<CallState<Void, ApiError>> {
    override suspend fun emit(value: CallState<Void, ApiError>) {
        if (scope.isActive && isFragmentAndParentAdded(fragment)) {
            when (value) {

                is CallState.Success -> {
                    fragment.showProgressForItem(stripeSource, false)
                    if (fragment.adapter.removeItem(stripeSource))
                        // The also block calls showEmptyState after updateResult, whatever
                        // updateResult returns.
                        fragment.updateResult().also { fragment.showEmptyState() }
                }

                is CallState.Error -> {
                    // Deletion of the source has failed in the API.
                    fragment.showProgressForItem(stripeSource, false)
                    fragment.showError(value.errorMessage)
                }

                is CallState.LoadingFromNetwork -> {
                    fragment.showProgressForItem(stripeSource, true)
                }

                else -> {}
            }
        }
    }
}
