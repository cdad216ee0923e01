/*
 * Each call returns a new, empty MutableLiveData for BidViewModel.GiftCardState values.
 */
package com.solveren.tise.bid.bid.viewmodel

import androidx.lifecycle.MutableLiveData

private object GiftCardStateFactory : () -> MutableLiveData<BidViewModel.GiftCardState> {
    override fun invoke(): MutableLiveData<BidViewModel.GiftCardState> = MutableLiveData()
}
