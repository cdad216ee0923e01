package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.prompts.Prompt
import com.solveren.tise.domain.model.response.RewardResponse
import kotlinx.coroutines.flow.Flow

/**
 * Declares prompt operations: listing prompts, acting on one and dismissing one. Each returns a
 * Flow of CallState holding a result or an ApiError.
 */
interface PromptsRepository {

    /**
     * All four filters default to null, so getPrompts() with no arguments is valid.
     * Implementations inherit these defaults and may not restate them.
     */
    fun getPrompts(
        placement: String? = null,
        action: String? = null,
        locationPermissionStatus: String? = null,
        notificationPermissionStatus: String? = null
    ): Flow<CallState<ResultsResponse<Prompt>, ApiError>>

    /**
     * Takes a full URL, and its signature matches getPromptAction below except for the name.
     */
    fun postPromptAction(url: String): Flow<CallState<RewardResponse, ApiError>>

    fun getPromptAction(url: String): Flow<CallState<RewardResponse, ApiError>>

    fun dismissPrompt(promptId: String): Flow<CallState<RewardResponse, ApiError>>

}
