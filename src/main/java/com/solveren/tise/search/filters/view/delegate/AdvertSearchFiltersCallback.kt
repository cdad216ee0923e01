/*
 * Host activity contract that lets filter screens set the title, report a filter, toggle reset and
 * go back.
 */
package com.solveren.tise.search.filters.view.delegate

import com.solveren.tise.domain.model.search.filters.SearchFilter

interface AdvertSearchFiltersCallback {
    fun updateTitle(title: String)
    fun onSearchFilterSelected(searchFilter: SearchFilter?)
    fun updateResetBtnState(isEnabled: Boolean)
    fun goBackIfPossible()
}
