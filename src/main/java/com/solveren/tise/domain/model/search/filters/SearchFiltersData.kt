/*
 * Pairs a filter-set resource with a flag telling whether adverts should be searched.
 */
package com.solveren.tise.domain.model.search.filters

import com.solveren.tise.domain.utils.Resource

data class SearchFiltersData(
    val resource: Resource<SearchFiltersSet>,
    val shouldSearchAdverts: Boolean
)
