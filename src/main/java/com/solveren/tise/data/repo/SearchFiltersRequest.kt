/*
 * Fetches the search filter set for a map of query parameters, running only when invoked.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.common.ResultResponse
import com.solveren.tise.domain.model.search.filters.SearchFiltersSet
import com.solveren.tise.utils.UrlUtils
import retrofit2.Response

internal class SearchFiltersRequest(
    private val repository: AdvertRepositoryImpl,
    private val params: Map<String, String>,
) : suspend () -> Response<ResultResponse<SearchFiltersSet>> {
    override suspend operator fun invoke(): Response<ResultResponse<SearchFiltersSet>> {
        // The repository builds the full URL with buildRequestUrl from a fixed host origin plus
        // the filters path and the given params, and the service fetches that URL.
        return repository.advertService.getSearchFilters(
            repository.buildRequestUrl(UrlUtils.hostOrigin("https://shop.example") + "/api/filters", params)
        )
    }
}
