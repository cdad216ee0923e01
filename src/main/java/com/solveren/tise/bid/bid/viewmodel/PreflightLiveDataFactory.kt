/*
 * Each call returns a new, empty MutableLiveData for a nullable Preflight object.
 */
package com.solveren.tise.bid.bid.viewmodel

import androidx.lifecycle.MutableLiveData

import com.solveren.tise.domain.model.payment.Preflight

private object PreflightLiveDataFactory : () -> MutableLiveData<Preflight?> {
    override fun invoke(): MutableLiveData<Preflight?> = MutableLiveData()
}
