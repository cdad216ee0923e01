/*
 * Each call returns a new, empty MutableLiveData carrying BidViewModel.Event values.
 */
package com.solveren.tise.bid.bid.viewmodel

import androidx.lifecycle.MutableLiveData

private object EventLiveDataFactory : () -> MutableLiveData<BidViewModel.Event> {
    override fun invoke(): MutableLiveData<BidViewModel.Event> = MutableLiveData()
}
