/*
 * Contract for fetching full-screen prompts and handling their activity results, with outcomes
 * pushed to a registered Callback.
 */
package com.solveren.tise.launcher.flows.prompt

import android.content.Intent
import com.solveren.tise.domain.model.prompts.Prompt

interface FullScreenPromptFlow {
    interface Callback {
        fun showFullScreenPrompts(prompts: List<Prompt>)
        fun showRewardFromPromptOrOpenDeepLink(rewardMessage: String?, deeplink: String?)
    }

    fun fetchPrompts()
    fun onFullScreenPromptActivityResulted(data: Intent)
    fun register(callback: Callback)
}
