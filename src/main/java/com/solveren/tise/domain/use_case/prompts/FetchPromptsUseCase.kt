/*
 * Fetches the prompt list for optional placement, action and permission-status filters and passes
 * it to the callback on the main dispatcher. invoke() stores the four filters and the callback,
 * then execute() builds the request from them through getRequest(). A failed call still reaches
 * the callback, with prompts null.
 */
package com.solveren.tise.domain.use_case.prompts

import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.prompts.Prompt
import com.solveren.tise.domain.repo.PromptsRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class FetchPromptsUseCase @Inject constructor(
    private val promptsRepository: PromptsRepository,
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    userPrefHelper: UserPrefHelper
) : AbsPromptUseCase<FetchPromptsUseCase.Result, ResultsResponse<Prompt>>(
    coroutineScope,
    mainDispatcher,
    userPrefHelper
) {
    data class Result(
        val prompts: List<Prompt>? = null
    )

    /**
     * These are nullable with a default of null, not lateinit, and each invoke() writes all four.
     * A filter left out of one call therefore returns to null rather than keeping the previous
     * call's value.
     */
    private var placement: String? = null
    private var action: String? = null
    private var locationPermissionStatus: String? = null
    private var notificationPermissionStatus: String? = null

    override fun getRequest() = promptsRepository.getPrompts(
        placement = placement,
        action = action,
        locationPermissionStatus = locationPermissionStatus,
        notificationPermissionStatus = notificationPermissionStatus
    )

    override fun onResulted(): (ResultsResponse<Prompt>?) -> Unit {
        val callback = callback
        // result is null on an error, so prompts is null then; a success whose results are null
        // gives the same Result.
        return { result -> callback.invoke(Result(prompts = result?.results)) }
    }

    operator fun invoke(
        placement: String? = null,
        action: String? = null,
        locationPermissionStatus: String? = null,
        notificationPermissionStatus: String? = null,
        callback: (Result) -> Unit
    ) {
        this.placement = placement
        this.action = action
        this.locationPermissionStatus = locationPermissionStatus
        this.notificationPermissionStatus = notificationPermissionStatus
        this.callback = callback
        // All parameters and the callback are stored first, because execute() reads them through
        // getRequest() and onResulted().
        execute()
    }
}
