/*
 * Creates a new, empty adapter delegates manager for lists of any items on each call.
 */
package com.solveren.tise.createedit.view.containers

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

internal class DelegatesManagerFactory: () -> AdapterDelegatesManager<List<Any>> {

    override fun invoke() = AdapterDelegatesManager<List<Any>>()
}
