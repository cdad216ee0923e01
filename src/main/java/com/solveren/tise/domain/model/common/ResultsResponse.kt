/*
 * Wraps an optional list of results and an optional next string.
 */
package com.solveren.tise.domain.model.common

data class ResultsResponse<T>(
    val results: List<T>? = null,
    val next: String? = null
)
