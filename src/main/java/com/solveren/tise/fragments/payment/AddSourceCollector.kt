/*
 * Drives the fragment through a request for a Stripe client secret when a payment source is added.
 * Each emitted CallState is handled only while the scope is active and
 * isFragmentAndParentAdded(fragment) passes; otherwise it is dropped. Loading turns the busy
 * visuals on. A success that carries a client secret hands it, with the held payment method create
 * params, to stripeSetupIntentHelper for confirmation. A success without a secret, or an error,
 * turns the visuals off and shows an error message.
 */
package com.solveren.tise.fragments.payment

import com.solveren.tise.R
import com.solveren.tise.commons.ifNullThen
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultResponse
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.payment.stripe.SourceInputParams
import com.solveren.tise.domain.model.payment.stripe.StripeClientSecret
import com.solveren.tise.kotlinext.isFragmentAndParentAdded

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class AddSourceCollector(
    private val scope: CoroutineScope,
    private val fragment: StripeSourceFragment,
    private val params: SourceInputParams
) : FlowCollector<CallState<ResultResponse<StripeClientSecret>, ApiError>> {
    override suspend fun emit(value: CallState<ResultResponse<StripeClientSecret>, ApiError>) {
        if (scope.isActive && isFragmentAndParentAdded(fragment)) {
            when (value) {

                is CallState.LoadingFromNetwork -> fragment.setUIVisuals(true)

                is CallState.Success -> {
                    val data = value.data
                    // The safe calls make clientSecret null when the data, its result or the
                    // secret is missing, and that null sends control to the error path below.
                    val clientSecret = data?.result?.clientSecret
                    if (data != null && data.result != null && clientSecret != null) {
                        fragment.stripeSetupIntentHelper.confirmPaymentIntent(
                            params = params.paymentMethodCreateParams,
                            clientSecret = clientSecret
                        )

                        // Returning here skips the error handling below, so the busy visuals stay
                        // on once confirmation has been handed over.
                        return@emit
                    }

                    // Something went wrong => Error Condition
                    fragment.setUIVisuals(false)
                    fragment.showError(fragment.getString(R.string.stripe_something_went_wrong))
                }

                is CallState.Error -> {
                    fragment.setUIVisuals(false)
                    fragment.showError(
                        value.error?.errorMessage.ifNullThen(fragment.getString(R.string.stripe_something_went_wrong))
                    )
                }

                else -> {}
            }
        }
    }
}
