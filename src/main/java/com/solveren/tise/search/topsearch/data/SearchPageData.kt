/*
 * Pairs a tab's title string resource id with its search type.
 */
package com.solveren.tise.search.topsearch.data

import com.solveren.tise.domain.model.search.SearchType

data class SearchPageData(
    val title: Int,
    val type: SearchType
)
