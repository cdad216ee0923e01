/*
 * Shows at most one prompt from the view model's prompt list. Each emission clears the container
 * and builds a card for the first prompt only. The action buttons and the close button pass the
 * choice to the view model, then remove the card with a disappearing transition. Showing a card
 * enables an appearing transition before the card is added.
 */
package com.solveren.tise.profile.main.view.helper

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.solveren.tise.R
import com.solveren.tise.databinding.LayoutProfilePromptBinding
import com.solveren.tise.databinding.ListItemPromptActionBinding
import com.solveren.tise.domain.model.prompts.Prompt
import com.solveren.tise.profile.main.viewmodel.OwnProfileViewModel
import com.solveren.tise.widgets.FrameLayoutWithViewModel

class ProfilePromptContainer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayoutWithViewModel<OwnProfileViewModel>(context, attrs, defStyleAttr) {

    override fun readyToObserve(lifecycleOwner: LifecycleOwner) {
        // The clear runs before the first-prompt check, so an empty list leaves the container
        // empty.
        viewModel?.promptsData?.observe(lifecycleOwner) { prompts ->
            removeAllViews()

            prompts.firstOrNull()?.let { prompt ->
                val promptView: ViewGroup = createPromptView(prompt)
                showPrompt(promptView)
            }
        }
    }

    /**
     * Only the first page is read, so the prompt needs at least one page or first() throws. One
     * button is added for each action, in list order.
     */
    private fun createPromptView(prompt: Prompt): ViewGroup {
        val promptBinding = LayoutProfilePromptBinding.inflate(LayoutInflater.from(context))

        promptBinding.promptHeader.text = prompt.pages.first().heading
        promptBinding.promptText.text = prompt.pages.first().text

        // With three actions, buttons 0 and 1 get this margin below them and button 2 gets zero,
        // so no gap trails the last button.
        val betweenActionsMarginBottom = resources.getDimensionPixelSize(R.dimen.share_padding_8_dp)

        for (index in prompt.actions.indices) {
            val action = prompt.actions[index]
            val actionBinding: ListItemPromptActionBinding = ListItemPromptActionBinding
                    .inflate(LayoutInflater.from(context))

            actionBinding.btnPromptAction.text = action.text
            actionBinding.btnPromptAction.isActivated = action.preferred
            // The view model is told first, then the card is removed here at once, without waiting
            // for new prompt data.
            actionBinding.btnPromptAction.setOnClickListener {
                viewModel?.handlePromptAction(action)
                dismissPrompt()
            }

            promptBinding.promptActions.addView(actionBinding.root, prompt.actions.indexOf(action))

            // remove bottom margin on the last one
            (actionBinding.root.layoutParams as LinearLayout.LayoutParams)
                    .bottomMargin = if (index == prompt.actions.lastIndex) {
                0
            } else {
                betweenActionsMarginBottom
            }
        }

        // A prompt that cannot be dismissed hides the close button, which leaves its actions as
        // the only way to remove the card.
        promptBinding.btnClosePrompt.visibility = if (!prompt.canDismiss) View.GONE else View.VISIBLE
        promptBinding.btnClosePrompt.setOnClickListener {
            viewModel?.dismissPrompt(prompt.id)

            dismissPrompt()
        }

        return promptBinding.root
    }

    private fun showPrompt(promptView: ViewGroup) {
        // The transition type is enabled before the add so that the add is animated. The layout
        // must already have a LayoutTransition, because layoutTransition is used here without a
        // null check.
        layoutTransition.enableTransitionType(LayoutTransition.APPEARING)
        addView(promptView)
    }

    private fun dismissPrompt() {
        layoutTransition.enableTransitionType(LayoutTransition.DISAPPEARING)
        removeAllViews()
    }

}
