/*
 * Each call returns a new, empty MutableLiveData for nullable BidViewModel.PaymentFeeAmounts
 * values.
 */
package com.solveren.tise.bid.bid.viewmodel

import androidx.lifecycle.MutableLiveData

private object PaymentFeesLiveDataFactory : () -> MutableLiveData<BidViewModel.PaymentFeeAmounts?> {
    override fun invoke(): MutableLiveData<BidViewModel.PaymentFeeAmounts?> = MutableLiveData()
}
