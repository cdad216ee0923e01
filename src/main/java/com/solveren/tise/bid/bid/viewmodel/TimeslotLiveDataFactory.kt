/*
 * Builds a new, empty MutableLiveData for a preflight timeslot on every invocation of this
 * function object.
 */
package com.solveren.tise.bid.bid.viewmodel

import androidx.lifecycle.MutableLiveData

import com.solveren.tise.domain.model.payment.Preflight

internal object TimeslotLiveDataFactory :
        () -> MutableLiveData<Preflight.Fields.Timeslot> {
    override fun invoke(): MutableLiveData<Preflight.Fields.Timeslot> =
            MutableLiveData()
}
