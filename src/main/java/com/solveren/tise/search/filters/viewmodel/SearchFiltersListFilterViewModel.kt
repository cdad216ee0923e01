/*
 * Holds the options of one SearchFilter as selectable rows and tracks whether any row is selected,
 * which enables the reset button. initialSetOfSearchFilters must run before initiate or
 * getSearchFilterType, because searchFilter is lateinit and reading it earlier throws. Row toggles
 * and resets change the items in place, and getResultData writes the selected ids back into the
 * same SearchFilter.
 */
package com.solveren.tise.search.filters.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solveren.tise.domain.model.search.filters.SearchFilter
import com.solveren.tise.search.list.viewmodel.data.ListFilterData
import com.solveren.tise.search.list.viewmodel.data.toColorFilterData
import com.solveren.tise.search.list.viewmodel.data.toListFilterData
import javax.inject.Inject

class SearchFiltersListFilterViewModel @Inject constructor() : ViewModel() {

    private val _listFilterLiveData by lazy { MutableLiveData<List<ListFilterData>>() }
    val listFilterLiveData: LiveData<List<ListFilterData>>
        get() = _listFilterLiveData

    private val _resetButtonEnabled by lazy { MutableLiveData<Boolean>() }
    val resetButtonEnabled: LiveData<Boolean> get() = _resetButtonEnabled

    private lateinit var searchFilter: SearchFilter

    fun initialSetOfSearchFilters(searchFilter: SearchFilter) {
        this.searchFilter = searchFilter
    }

    fun initiate() {
        generateFilterListData()
    }

    /**
     * A null type is treated as "list".
     */
    fun getSearchFilterType(): String = searchFilter.type ?: "list"

    private fun generateFilterListData() {
        _listFilterLiveData.value = mutableListOf<ListFilterData>().apply {
            searchFilter.options?.forEach {

                // Type "list" and a missing type map to list data; every other type maps to
                // color data.
                val data = if (getSearchFilterType() == "list") it.toListFilterData(searchFilter.selected)
                else it.toColorFilterData(searchFilter.selected)

                add(data)
            }
        }

        updateResetButtonState()
    }

    fun onSearchFilterSelected(position: Int) {
        // Flips the item in place without reassigning the list, so only resetButtonEnabled emits.
        // The position must be a valid index.
        _listFilterLiveData.value?.let { it[position].selected = !it[position].selected }
        updateResetButtonState()
    }

    fun onResetClicked() {
        _listFilterLiveData.value?.forEach { it.selected = false }
        updateResetButtonState()
    }

    /**
     * Returns null only when no filter was set. If no rows were ever generated, selected becomes
     * an empty list.
     */
    fun getResultData(): SearchFilter? {
        if (this::searchFilter.isInitialized.not()) return null

        val selections = mutableListOf<String>()

        _listFilterLiveData.value?.forEach {
            if (it.selected) {
                selections.add(it.id)
            }
        }

        // Mutates the SearchFilter that was passed in and returns that same instance.
        searchFilter.selected = selections

        return searchFilter
    }

    private fun updateResetButtonState() {
        // False when the list is null or no row is selected.
        _resetButtonEnabled.value =
            _listFilterLiveData.value?.any { it.selected } ?: false
    }
}
