/*
 * Implements the prompt flow on top of three use cases: fetching full-screen prompts, dismissing
 * one prompt, and running a chosen prompt action. Activity results are routed by which extra the
 * returned Intent carries. Each use-case response is forwarded to the registered callback, so
 * register must be called before responses arrive or they are dropped.
 */
package com.solveren.tise.launcher.flows.prompt

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.solveren.tise.domain.model.prompts.Prompt
import com.solveren.tise.launcher.flows.prompt.FullScreenPromptFlow.Callback
import com.solveren.tise.domain.use_case.prompts.DismissPromptUseCase
import com.solveren.tise.domain.use_case.prompts.FetchPromptsUseCase
import com.solveren.tise.domain.use_case.prompts.HandlePromptActionUseCase

class FullScreenPromptFlowImpl(
    private val fetchPromptsUseCase: FetchPromptsUseCase,
    private val dismissPromptUseCase: DismissPromptUseCase,
    private val handlePromptActionUseCase: HandlePromptActionUseCase
) : FullScreenPromptFlow {
    /**
     * Holds a single callback; a later register replaces it, and while it is null, results are
     * silently discarded.
     */
    private var callback: Callback? = null

    override fun fetchPrompts() {
        fetchFullScreenPrompts()
    }

    override fun register(callback: Callback) {
        this.callback = callback
    }

    override fun onFullScreenPromptActivityResulted(data: Intent) {
        // A dismiss id takes priority; the action extra is read only when no dismiss id is
        // present.
        if (data.hasExtra("_dismiss_prompt_id")) {
            data.getStringExtra("_dismiss_prompt_id")?.let { promptId ->
                dismissPrompt(promptId)
            }
        } else if (data.hasExtra("_result_action")) {
            var action: Prompt.Action? = null
            // API 33 and above use the typed getter, while older versions cast the untyped result,
            // which yields null on a type mismatch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                action = data.getParcelableExtra<Prompt.Action>("_result_action", Prompt.Action::class.java)
            } else {
                @Suppress("DEPRECATION")
                action = data.getParcelableExtra<Parcelable>("_result_action") as? Prompt.Action
            }
            action?.let { handlePromptAction(it) }
        }
    }

    private fun fetchFullScreenPrompts() {
        fetchPromptsUseCase("fullscreen") { result ->
            val prompts = result.prompts
            // A missing or empty prompt list triggers no callback at all.
            if (prompts != null && prompts.isNotEmpty()) {
                callback?.showFullScreenPrompts(prompts)
            }
        }
    }

    private fun dismissPrompt(promptID: String) {
        dismissPromptUseCase(promptID, fun(response) {
            // Dismissal forwards only the reward text and passes no deep link.
            callback?.showRewardFromPromptOrOpenDeepLink(response.rewardText, null)
        })
    }

    private fun handlePromptAction(action: Prompt.Action) {
        handlePromptActionUseCase(action, fun(response) {
            callback?.showRewardFromPromptOrOpenDeepLink(response.rewardText, response.deeplink)
        })
    }
}
