/*
 * Response model whose results wrap a list of ResultSection values, beside a nullable next string.
 */
package com.solveren.tise.data.remote.model

import com.solveren.tise.domain.model.search.ResultSection

data class SectionResultsResponse(val results: SectionsResponse, val next: String?) {

    data class SectionsResponse(val sections: List<ResultSection>)
}
