/*
 * Groups user search results into sections, alongside a nullable next string.
 */
package com.solveren.tise.domain.model.search

data class UserSearchResult(
    val sections: List<ResultSection>,
    val next:String?
)
