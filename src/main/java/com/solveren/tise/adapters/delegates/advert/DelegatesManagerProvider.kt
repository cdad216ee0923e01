/*
 * Each call builds a new, empty delegates manager whose adapter items are a List<Any>.
 */
package com.solveren.tise.adapters.delegates.advert

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

internal object DelegatesManagerProvider : () -> AdapterDelegatesManager<List<Any>> {
    override fun invoke() = AdapterDelegatesManager<List<Any>>()
}
