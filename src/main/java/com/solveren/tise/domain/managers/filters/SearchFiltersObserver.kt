/*
 * Callback that receives updated SearchFiltersData through onFiltersUpdated.
 */
package com.solveren.tise.domain.managers.filters

import com.solveren.tise.domain.model.search.filters.SearchFiltersData

interface SearchFiltersObserver {
    fun onFiltersUpdated(data: SearchFiltersData)
}
