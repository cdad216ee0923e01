/*
 * Receives the adapter position of a tapped list filter row.
 */
package com.solveren.tise.search.filters.view.delegate

interface SearchFiltersListFilterListener {

    fun onSearchFilterSelected(position: Int)
}
