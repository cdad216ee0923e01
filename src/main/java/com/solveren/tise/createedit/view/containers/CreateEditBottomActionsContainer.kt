/*
 * Shows up to two buttons at the bottom of the create/edit screen, each bound to one of the
 * BottomAction codes. A caller passes a BottomActionsState to updateWith, which stores the primary
 * and secondary codes and reruns updateUi to set each button's visibility and label. A tap reads
 * the code stored for that button and forwards it to the registered Callback through
 * notifyByAction.
 */
package com.solveren.tise.createedit.view.containers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.IntDef
import com.solveren.tise.R
import com.solveren.tise.commons.enableWithAlpha
import com.solveren.tise.commons.setOnClickListenerWithDoubleTapBlocker
import com.solveren.tise.databinding.LayoutCreateEditBottomActionsBinding
import com.solveren.tise.widgets.buttons.TiseButton

class CreateEditBottomActionsContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Limits the Int codes below for lint checks only; with SOURCE retention nothing is kept at
     * runtime, so any Int can still reach the when blocks.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        BOTTOM_ACTION_NONE,
        BOTTOM_ACTION_POST_TISE,
        BOTTOM_ACTION_MARK_AS_SOLD,
        BOTTOM_ACTION_MARK_AS_SALE,
        BOTTOM_ACTION_REVIEW_BUYER
    )
    annotation class BottomAction

    companion object {
        const val BOTTOM_ACTION_NONE = 0
        const val BOTTOM_ACTION_POST_TISE = 1
        const val BOTTOM_ACTION_MARK_AS_SOLD = 2
        const val BOTTOM_ACTION_MARK_AS_SALE = 3
        const val BOTTOM_ACTION_REVIEW_BUYER = 4
    }

    interface Callback {
        fun onPostTiseClicked()
        fun onMarkAsSoldClicked()
        fun onMarkAsSaleClicked()
        fun reviewBuyer()
    }

    private val binding: LayoutCreateEditBottomActionsBinding =
        LayoutCreateEditBottomActionsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Only one listener is held: a later registerCallback replaces the earlier one, and while it
     * is null every click is dropped.
     */
    private var mCallback: Callback? = null

    @get:BottomAction
    private var primary = BOTTOM_ACTION_NONE

    @get:BottomAction
    private var secondary = BOTTOM_ACTION_NONE

    /**
     * The lambdas read primary and secondary when tapped, not when registered, so a later
     * updateWith changes what a button does without binding new listeners. updateUi runs here with
     * both codes at NONE, so both buttons start hidden.
     */
    init {
        binding.btnPrimary.setOnClickListenerWithDoubleTapBlocker({ v: View? -> notifyByAction(primary) })
        binding.btnSecondary.setOnClickListenerWithDoubleTapBlocker({ v: View? -> notifyByAction(secondary) })
        orientation = VERTICAL
        updateUi()
    }

    fun registerCallback(callback: Callback) {
        mCallback = callback
    }

    fun updateWith(state: BottomActionsState) {
        primary = state.primary
        secondary = state.secondary
        updateUi()
    }

    /**
     * Toggles both buttons together and leaves their codes and visibility unchanged, so a hidden
     * button stays hidden.
     */
    fun updateEnabledState(enabled: Boolean) {
        binding.btnPrimary.enableWithAlpha(enabled)
        binding.btnSecondary.enableWithAlpha(enabled)
    }

    /**
     * This will update UI
     */
    private fun updateUi() {
        updateButtonWithState(binding.btnPrimary, primary)
        updateButtonWithState(binding.btnSecondary, secondary)
    }

    /**
     * BOTTOM_ACTION_NONE and any unlisted code match no branch, so nothing is called.
     */
    private fun notifyByAction(@BottomAction bottomAction: Int) {
        when (bottomAction) {
            BOTTOM_ACTION_POST_TISE -> mCallback?.onPostTiseClicked()
            BOTTOM_ACTION_MARK_AS_SOLD -> mCallback?.onMarkAsSoldClicked()
            BOTTOM_ACTION_MARK_AS_SALE -> mCallback?.onMarkAsSaleClicked()
            BOTTOM_ACTION_REVIEW_BUYER -> mCallback?.reviewBuyer()
        }
    }

    /**
     * NONE sets GONE, so the button takes no space, and each other listed code shows the button
     * with its own string. A code outside the list matches no branch and leaves the button as it
     * was.
     */
    private fun updateButtonWithState(button: TiseButton, @BottomAction state: Int) {
        when (state) {
            BOTTOM_ACTION_NONE -> button.visibility = GONE
            BOTTOM_ACTION_POST_TISE -> {
                button.visibility = VISIBLE
                button.text = context.getString(R.string.create_main__button__text)
            }

            BOTTOM_ACTION_MARK_AS_SOLD -> {
                button.visibility = VISIBLE
                button.text = context.getString(R.string.Create_edit__secondarybutton__markassold)
            }

            BOTTOM_ACTION_MARK_AS_SALE -> {
                button.visibility = VISIBLE
                button.text = context.getString(R.string.Create_edit__secondarybutton__text)
            }

            BOTTOM_ACTION_REVIEW_BUYER -> {
                button.visibility = VISIBLE
                button.text = context.getString(R.string.Create_edit__button__text)
            }
        }
    }

    /**
     * Holds the pair passed to updateWith; for example (POST_TISE, NONE) shows only the primary
     * button, labelled with create_main__button__text.
     */
    data class BottomActionsState(
        @BottomAction val primary: Int,
        @BottomAction val secondary: Int,
    )
}
