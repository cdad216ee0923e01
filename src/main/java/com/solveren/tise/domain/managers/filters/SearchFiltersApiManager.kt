/*
 * Filter managers extend android.database.Observable, so SearchFiltersObserver instances can
 * register with any implementation.
 */
package com.solveren.tise.domain.managers.filters

import android.database.Observable

abstract class SearchFiltersApiManager : Observable<SearchFiltersObserver>() {

    abstract val queryParams: HashMap<String, String>

    abstract fun syncQueryParams(params: HashMap<String, String>)

    abstract fun setQueryText(queryText: String?)

    abstract fun setSortBy(sortBy: String)

    abstract fun clear()

    abstract fun reset(shouldSync: Boolean)

    /**
     * searchAdvert defaults to false; overrides inherit that default and cannot declare their own.
     */
    abstract fun fetchFilters(params: HashMap<String, String>, searchAdvert: Boolean = false)
}
