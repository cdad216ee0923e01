/*
 * Turns the gift card lookup for one code into BidViewModel gift card state. Loading is posted as
 * Loading. A balance in the view model's currency becomes the selected gift card and refreshes the
 * total payable. Missing data, no matching currency or a failed call is posted as an Error.
 */
package com.solveren.tise.bid.bid.viewmodel

import com.solveren.tise.R
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.payment.GiftCardValueResponse

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that collects the gift card value for the given code and selects
 * the balance matching the view model's currency.
 */
internal class GiftCardCodeCollector(private val viewModel: BidViewModel, private val valueCode: String) :
    FlowCollector<CallState<GiftCardValueResponse, ApiError>> {

    override suspend fun emit(state: CallState<GiftCardValueResponse, ApiError>) {
        when (state) {
            is CallState.LoadingFromNetwork -> viewModel._giftCardState.postValue(BidViewModel.GiftCardState.Loading)
            is CallState.Success -> {

                val data = state.data
                if (data != null) {
                    // Currencies compare ignoring case, so a balance in "NOK" matches a view model
                    // currency of "nok". Every matching balance overwrites selectedGiftCard and
                    // recomputes the total, so the last match wins.
                    for (giftBalances in data.balances) {
                        if (giftBalances.currency.equals(viewModel.currency, true)) {
                            viewModel.selectedGiftCard = BidViewModel.SelectedGiftCard(valueCode, giftBalances.amount)
                            viewModel.updateTotalPayable()
                        }
                    }
                    // The mismatch error is posted only when no gift card is selected after the
                    // loop.
                    if (viewModel.selectedGiftCard == null) {

                        viewModel._giftCardState.postValue(BidViewModel.GiftCardState.Error(viewModel.resources.getString(R.string.gift_card_currency_mismatch)))

                    }

                } else {

                    // A success without a body gives an Error with no message.
                    viewModel._giftCardState.postValue(BidViewModel.GiftCardState.Error(null))

                }
            }
            is CallState.Error -> viewModel._giftCardState.postValue(BidViewModel.GiftCardState.Error(state.errorMessage))
        }
    }
}
