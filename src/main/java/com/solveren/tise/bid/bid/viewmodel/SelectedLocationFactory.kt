/*
 * Each call returns a new, empty MutableLiveData for a nullable Preflight.Fields.Location value.
 */
package com.solveren.tise.bid.bid.viewmodel

import androidx.lifecycle.MutableLiveData

import com.solveren.tise.domain.model.payment.Preflight

private object SelectedLocationFactory : () -> MutableLiveData<Preflight.Fields.Location?> {
    override fun invoke(): MutableLiveData<Preflight.Fields.Location?> = MutableLiveData()
}
