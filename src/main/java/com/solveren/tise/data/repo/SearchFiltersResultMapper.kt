/*
 * Unwraps a filters response into the filter set it carries, so callers of the repository get the
 * domain model directly.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.common.ResultResponse
import com.solveren.tise.domain.model.search.filters.SearchFiltersSet

internal object SearchFiltersResultMapper : (ResultResponse<SearchFiltersSet>) -> SearchFiltersSet {
    override fun invoke(result: ResultResponse<SearchFiltersSet>): SearchFiltersSet {
        return result.result
    }
}
