/*
 * Wraps a single value of any type in one result field.
 */
package com.solveren.tise.domain.model.common

data class ResultResponse<T>(
    val result: T
)
