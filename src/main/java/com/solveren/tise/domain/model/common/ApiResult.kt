/*
 * Pairs a status code with data, an error and an optional throwable, and tests for success.
 */
package com.solveren.tise.domain.model.common

data class ApiResult<T, E> (
    val statusCode: Int,
    val data: T,
    val error: E,
    val throwable: Throwable? = null
){
    fun isStatusCode2xx() = isStatusCode2xx(statusCode)

    companion object {
        // The range is inclusive, so 204 passes and 300 fails.
        fun isStatusCode2xx(statusCode: Int): Boolean = statusCode in 200..299
    }
}
