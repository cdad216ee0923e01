/*
 * Common contract letting different error types expose an optional message.
 */
package com.solveren.tise.domain.model.common.error

interface BaseApiError {
    val errorMessage: String?
}
