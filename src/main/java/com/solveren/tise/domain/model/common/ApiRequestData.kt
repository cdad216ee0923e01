/*
 * Wraps a request's optional query parameters as a single string.
 */
package com.solveren.tise.domain.model.common

data class ApiRequestData(
    val queryParams: String? = null
)
