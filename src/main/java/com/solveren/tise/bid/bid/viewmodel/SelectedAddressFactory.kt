/*
 * Each call returns a new, empty MutableLiveData for a nullable selected Address.
 */
package com.solveren.tise.bid.bid.viewmodel

import androidx.lifecycle.MutableLiveData

import com.solveren.tise.domain.model.address.Address

private object SelectedAddressFactory : () -> MutableLiveData<Address?> {
    override fun invoke(): MutableLiveData<Address?> = MutableLiveData()
}
