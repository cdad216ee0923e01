/*
 * Each call returns a new, empty MutableLiveData for a nullable pair of delivery method toggle
 * items, so observers may receive null.
 */
package com.solveren.tise.bid.bid.viewmodel

import androidx.lifecycle.MutableLiveData

import com.solveren.tise.bid.bid.helpers.BidViewDeliveryMethodToggleItem

private object DeliveryMethodToggleFactory :
    () -> MutableLiveData<Pair<BidViewDeliveryMethodToggleItem, BidViewDeliveryMethodToggleItem>?> {
    override fun invoke(): MutableLiveData<Pair<BidViewDeliveryMethodToggleItem, BidViewDeliveryMethodToggleItem>?> =
        MutableLiveData()
}
