package com.solveren.tise.domain.model.common.error

/**
 * An error body in the {"error": {"error": ..., "error_description": ...}} form; the description
 * is the text shown.
 */
data class UnknownError(
    val error: Error?,
) : BaseApiError {

    override val errorMessage: String?
        get() = error?.error_description

    data class Error(
        val error: String?,
        val error_description: String?,
    )
}
