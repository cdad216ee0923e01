/*
 * Supplies a new, empty adapter delegates manager for list data on every invocation.
 */
package com.solveren.tise.components.sectionslist

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

internal object DelegatesManagerProvider : Function0<AdapterDelegatesManager<List<Any>>> {
    override fun invoke(): AdapterDelegatesManager<List<Any>> = AdapterDelegatesManager()
}
