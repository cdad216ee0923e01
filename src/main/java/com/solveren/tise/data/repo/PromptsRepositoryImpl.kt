/*
 * Each prompt API call is wrapped in a cold Flow that first emits a loading state and then the
 * CallState that BaseRepository's apiCall returns for the service call. flowOn(ioDispatcher) runs
 * the emissions, including the network request, on the injected dispatcher rather than the
 * collector's. Nothing is sent until the flow is collected, and each new collection sends the
 * request again.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.PromptsApiService
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.prompts.Prompt
import com.solveren.tise.domain.model.response.RewardResponse
import com.solveren.tise.domain.repo.PromptsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PromptsRepositoryImpl(val service: PromptsApiService,
    private val ioDispatcher: CoroutineDispatcher
): BaseRepository(), PromptsRepository {


    /**
     * For example, placement "home" with action "claim" sends placement null, while placement
     * "home" with action null sends "home"; the two permission statuses are always passed through
     * unchanged.
     */
    override fun getPrompts(placement: String?,
        action: String?,
        locationPermissionStatus: String?,
        notificationPermissionStatus: String?
    ): Flow<CallState<ResultsResponse<Prompt>, ApiError>> = flow {
        // Loading comes first so collectors can show progress before the request finishes.
        emit(CallState.LoadingFromNetwork())
        // The placement is only sent when no action is given
        val apiState = apiCall {  service.getPrompts(
            placement = placement.takeIf {action == null},
            action = action,
            locationPermissionStatus = locationPermissionStatus,
            notificationPermissionStatus = notificationPermissionStatus
        ) }
        emit(apiState)
    }.flowOn(ioDispatcher)

    /**
     * The url goes to the service as given, unchanged.
     */
    override fun postPromptAction(url: String): Flow<CallState<RewardResponse, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        val apiState = apiCall {  service.postPromptAction(url) }
        emit(apiState)
    }.flowOn(ioDispatcher)

    override fun getPromptAction(url: String): Flow<CallState<RewardResponse, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        val apiState = apiCall {  service.getPromptAction(url) }
        emit(apiState)
    }.flowOn(ioDispatcher)

    /**
     * Dismissal goes through the service's put method, keyed only by the prompt id.
     */
    override fun dismissPrompt(promptId: String): Flow<CallState<RewardResponse, ApiError>> = flow {
        emit(CallState.LoadingFromNetwork())
        val apiState = apiCall {  service.putDismissPrompt(promptId) }
        emit(apiState)
    }.flowOn(ioDispatcher)

}
