/*
 * Each call returns a new, empty MutableLiveData for a nullable BidViewModel.MeetDescription.
 */
package com.solveren.tise.bid.bid.viewmodel

import androidx.lifecycle.MutableLiveData

private object MeetDescriptionFactory : () -> MutableLiveData<BidViewModel.MeetDescription?> {
    override fun invoke(): MutableLiveData<BidViewModel.MeetDescription?> = MutableLiveData()
}
