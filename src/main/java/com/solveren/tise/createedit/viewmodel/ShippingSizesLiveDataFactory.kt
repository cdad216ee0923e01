package com.solveren.tise.createedit.viewmodel

import androidx.lifecycle.MutableLiveData
import com.solveren.tise.domain.model.shipping.ShippingTypeConstants

/**
 * Each invoke returns a new MutableLiveData pairing a list of ShippingTypeConstants.ShippingSize
 * with a string; it stays empty until a pair is set.
 */
private object ShippingSizesLiveDataFactory : () -> MutableLiveData<Pair<List<ShippingTypeConstants.ShippingSize>, String>> {
    override fun invoke() = MutableLiveData<Pair<List<ShippingTypeConstants.ShippingSize>, String>>()
}
