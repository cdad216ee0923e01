/*
 * Runs a prompt's action by calling its url, then passes the reward text and the action's deeplink
 * to the callback on the main dispatcher. The base class saves any reward points before the
 * callback runs.
 */
package com.solveren.tise.domain.use_case.prompts

import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.prompts.Prompt
import com.solveren.tise.domain.model.response.RewardResponse
import com.solveren.tise.domain.repo.PromptsRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class HandlePromptActionUseCase @Inject constructor(
    private val promptsRepository: PromptsRepository,
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    userPrefHelper: UserPrefHelper
) : AbsPromptUseCase<HandlePromptActionUseCase.Result, RewardResponse>(
    coroutineScope,
    mainDispatcher,
    userPrefHelper
) {
    data class Result(
        val rewardText: String? = null,
        val deeplink: String? = null
    )

    private lateinit var action: Prompt.Action

    /**
     * Only the exact string "GET" selects the GET call; any other method, such as "get" or an
     * empty string, sends a POST.
     */
    override fun getRequest() = if (action.method == "GET") {
        promptsRepository.getPromptAction(url = action.url)
    } else {
        promptsRepository.postPromptAction(url = action.url)
    }

    override fun onResulted(): (RewardResponse?) -> Unit {
        // deeplink comes from the stored action, not from the response, so the callback gets it
        // even when the call fails and result is null.
        val action = action
        val callback = callback
        return { result -> callback.invoke(Result(rewardText = result?.reward?.text, deeplink = action.deeplink)) }
    }

    operator fun invoke(
        action: Prompt.Action,
        callback: (Result) -> Unit
    ) {
        this.action = action
        this.callback = callback
        execute()
    }
}
