/*
 * Builds a new, empty String MutableLiveData on every invocation.
 */
package com.solveren.tise.bid.bid.viewmodel

import androidx.lifecycle.MutableLiveData

internal object TotalPayableTextLiveDataFactory :
        () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> = MutableLiveData()
}
