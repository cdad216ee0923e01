/*
 * Handles the payments fetch for the bid screen, and the loading spinner follows the call. On
 * success, the first payment is stored on BidViewModel and sets the bid amount, asking price text,
 * preflight request and delivery method, then the preflight is refreshed. An empty result or a
 * failed call posts an error message instead.
 */
package com.solveren.tise.bid.bid.viewmodel

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.payment.PaymentsResponse

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that takes the first of the fetched payments, applies its counter offer
 * amount if any and initializes the asking price and the Preflight Request.
 * @see BidViewModel.updateDeliveryMethod for Delivery Method configuration
 */
internal class LastPaymentCollector(private val viewModel: BidViewModel) :
    FlowCollector<CallState<PaymentsResponse, ApiError>> {
    override suspend fun emit(value: CallState<PaymentsResponse, ApiError>) {
        when (value) {
            is CallState.LoadingFromNetwork -> {
                viewModel.showViewLoadingProgressBar.postValue(true)
            }
            is CallState.Success -> {
                viewModel.showViewLoadingProgressBar.postValue(false)

                // Null data or null results count as empty and lead to the error branch.
                val results = value.data?.results.orEmpty()
                if (results.isNotEmpty()) {
                    val payment = results.first()
                    val amountItem = payment.counterOffer?.amountItem

                    viewModel.payment = payment
                    viewModel.tradeBuyerDataSource.onPaymentReceived(payment)
                    viewModel.preflightRequest?.paymentId = payment.id
                    // Unlike postValue, direct value assignment must happen on the main thread for
                    // LiveData.
                    viewModel._contentViewVisible.value = true
                    // A counter offer amount takes precedence over the listing price. With
                    // counterOffer.amountItem 15000, the bid amount is 15000 whatever ad.price is;
                    // without a counter offer it falls back to ad.price.
                    viewModel.bidAmountInFractionalUnit = amountItem ?: viewModel.ad.price
                    viewModel._formattedAskingPriceLiveData.value = viewModel.moneyFormatter.formatByFractionalUnit(
                        viewModel.bidAmountInFractionalUnit, viewModel.currency
                    )
                    if (amountItem != null) {
                        // The preflight request amount is overwritten only when a counter offer
                        // exists.
                        viewModel.preflightRequest?.amountItem = amountItem
                    }
                    viewModel.updateDeliveryMethod(payment)
                    viewModel.updatePreflight(BidViewModel.Field.PAYMENT)
                    viewModel._contentViewVisible.value = true
                } else {
                    viewModel.error.postValue("No payments found")
                }
            }
            is CallState.Error -> {
                viewModel.showViewLoadingProgressBar.postValue(false)
                viewModel.error.postValue(value.error?.errorMessage)
            }
        }
    }
}
