/*
 * Maps domain filter options to list entries, marking an entry selected when its id appears in the
 * selections.
 */
package com.solveren.tise.search.list.viewmodel.data

import com.solveren.tise.domain.model.search.filters.SearchFilterOption

/**
 * A null selections list leaves the entry unselected.
 */
fun SearchFilterOption.toListFilterData(selections: List<String>?): ListFilterData =
    ListFilterData(
        id = id,
        label = label,
        subheading = subheading,
        selected = selections?.contains(id) ?: false
    )

/**
 * Uses the same selection rule and also carries over the option's color code.
 */
fun SearchFilterOption.toColorFilterData(selections: List<String>?): ColorFilterData =
    ColorFilterData(
        id = id,
        label = label,
        subheading = subheading,
        selected = selections?.contains(id) ?: false,
        colorCode = colorCode
    )
