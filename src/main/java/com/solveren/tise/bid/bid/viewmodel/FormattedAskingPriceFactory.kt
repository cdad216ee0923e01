/*
 * Each call returns a new, empty MutableLiveData for the formatted asking price string.
 */
package com.solveren.tise.bid.bid.viewmodel

import androidx.lifecycle.MutableLiveData

private object FormattedAskingPriceFactory : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> = MutableLiveData()
}
