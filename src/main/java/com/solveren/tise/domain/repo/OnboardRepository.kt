/*
 * Declares a single onboarding sizes lookup, returning a Flow of CallState with SizeResponse or
 * ApiError.
 */
package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.onboard.SizeResponse
import kotlinx.coroutines.flow.Flow

interface OnboardRepository {
    fun getSizes(): Flow<CallState<SizeResponse, ApiError>>
}
