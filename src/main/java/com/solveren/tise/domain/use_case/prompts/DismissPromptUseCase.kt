/*
 * Dismisses one prompt through the repository and passes the reward text, if any, to the caller's
 * callback on the main dispatcher. invoke() stores the id and callback, then the base class's
 * execute() builds the request and saves any reward points before the callback runs. If the call
 * fails, the callback still runs, with rewardText null.
 */
package com.solveren.tise.domain.use_case.prompts

import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.response.RewardResponse
import com.solveren.tise.domain.repo.PromptsRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class DismissPromptUseCase @Inject constructor(
    private val promptsRepository: PromptsRepository,
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    userPrefHelper: UserPrefHelper
) : AbsPromptUseCase<DismissPromptUseCase.Result, RewardResponse>(
    coroutineScope,
    mainDispatcher,
    userPrefHelper
) {
    data class Result(
        val rewardText: String? = null
    )

    /**
     * execute() reads this through getRequest(), so it must be set before execute().
     */
    private lateinit var promptId: String

    override fun getRequest() = promptsRepository.dismissPrompt(promptId = promptId)

    override fun onResulted(): (RewardResponse?) -> Unit {
        // Copying the field into a local binds the returned lambda to this call's callback, so a
        // later invoke() that replaces the field does not redirect this result.
        val callback = callback
        return { result -> callback.invoke(Result(rewardText = result?.reward?.text)) }
    }

    operator fun invoke(
        promptId: String,
        callback: (Result) -> Unit
    ) {
        this.callback = callback
        this.promptId = promptId
        execute()
    }
}
