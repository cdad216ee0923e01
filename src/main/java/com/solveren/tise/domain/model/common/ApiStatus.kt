package com.solveren.tise.domain.model.common

/**
 * Progress of an API call while it is loading.
 */
sealed class ApiStatus {
    object InProgress : ApiStatus()
}
