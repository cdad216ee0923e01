/*
 * Each call returns a new, empty MutableLiveData holding a Boolean flag.
 */
package com.solveren.tise.bid.bid.viewmodel

import androidx.lifecycle.MutableLiveData

private object ContentViewVisibleFactory : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
}
