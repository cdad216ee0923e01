package com.solveren.tise.domain.model.common

import com.solveren.tise.domain.model.common.error.BaseApiError

/**
 * Out variance lets a CallState<Nothing, E> be used wherever a CallState<T, E> is expected.
 */
sealed class CallState<out T, out E : BaseApiError> {
    data class LoadingFromNetwork<T, E : BaseApiError>(
        val loading: Boolean = true
    ) : CallState<T, E>()

    data class Success<T, E : BaseApiError>(
        val statusCode: Int,
        val data: T,
        val request: ApiRequestData? = null
    ) : CallState<T, E>()

    data class Error<T, E : BaseApiError>(
        val statusCode: Int,
        var error: @UnsafeVariance E? = null,
        var exception: Exception? = null
    ) : CallState<T, E>() {
        fun getErrorMessage(): String? {
            // The API error takes precedence; the exception is only used when there is no API error
            return if (error != null) error?.errorMessage else exception?.message
        }

        /**
         * The same text as getErrorMessage, read as a property.
         */
        val errorMessage: String?
            @JvmName("errorMessageText") get() = getErrorMessage()
    }
}
