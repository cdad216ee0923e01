/*
 * Each call returns a new, empty MutableLiveData for a nullable formatted bidding price string.
 */
package com.solveren.tise.bid.bid.viewmodel

import androidx.lifecycle.MutableLiveData

private object FormattedBiddingPriceFactory : () -> MutableLiveData<String?> {
    override fun invoke(): MutableLiveData<String?> = MutableLiveData()
}
