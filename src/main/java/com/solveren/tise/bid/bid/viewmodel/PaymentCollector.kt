/*
 * Reacts to the Stripe payment call for a bid. Loading shows the payment progress bar. A
 * successful response tracks the placed bid and finishes the flow, and an unsuccessful one
 * continues through its payment intent. Missing data or a failed call goes to onPaymentError.
 */
package com.solveren.tise.bid.bid.viewmodel

import com.solveren.tise.commons.toMoneyInMainUnit
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.payment.StripePaymentResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that collects payment received response
 * @see BidViewModel.proceedWithPaymentIntent to continue with the returned payment intent.
 */
internal class PaymentCollector(private val viewModel: BidViewModel, private val launchScope: CoroutineScope) :
    FlowCollector<CallState<StripePaymentResponse, ApiError>> {
    override suspend fun emit(value: CallState<StripePaymentResponse, ApiError>) {
        when (value) {
            is CallState.LoadingFromNetwork -> {
                viewModel.showPaymentProgressBar.postValue(true)
            }
            is CallState.Success -> {
                val data = value.data
                if (data == null) {
                    viewModel.onPaymentError()
                    return
                }
                // The bid amount is tracked after conversion from fractional to main units, and
                // FinishFlow carries the advert id.
                if (data.success) {
                    viewModel.appsFlyerEventTracker.trackPlacedBidEvent(viewModel.bidAmountInFractionalUnit.toMoneyInMainUnit())
                    viewModel.event.postValue(BidViewModel.Event.FinishFlow(viewModel.ad.id))
                    return
                }
                // An unsuccessful response without a payment intent cannot continue, so it is
                // treated as a payment error.
                val paymentIntent = data.paymentIntent
                if (paymentIntent == null) {
                    viewModel.onPaymentError()
                    return
                }
                viewModel.proceedWithPaymentIntent(paymentIntent, data.message)
            }
            is CallState.Error -> {
                viewModel.onPaymentError(value.error?.errorMessage)
            }
        }
    }
}
