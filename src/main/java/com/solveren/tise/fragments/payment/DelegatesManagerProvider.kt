/*
 * Function object whose every invocation returns a new, empty AdapterDelegatesManager for lists of
 * Any items.
 */
package com.solveren.tise.fragments.payment

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

internal object DelegatesManagerProvider : () -> AdapterDelegatesManager<List<Any>> {

    override fun invoke(): AdapterDelegatesManager<List<Any>> {
        return AdapterDelegatesManager()
    }
}
