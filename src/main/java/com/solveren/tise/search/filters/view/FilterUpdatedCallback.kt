/*
 * Callbacks to open preferences by type and report an updated item's position.
 */
package com.solveren.tise.search.filters.view

interface FilterUpdatedCallback {
    fun openPrefs(prefType: String)
    fun onFilterUpdated(adapterPosition: Int)
}
