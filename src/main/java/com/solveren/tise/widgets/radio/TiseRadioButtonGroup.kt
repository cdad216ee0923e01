/*
 * Enforces single selection across a set of radio buttons that are held through weak references,
 * so the group does not keep them alive. Each added button gets this group as its internal state
 * listener. When a button reports SELECTED, the group sets UNSELECTED on every other live button
 * attached to a window, then notifies the selection listener. Queries and bulk updates skip
 * buttons that were collected or are detached from a window.
 */
package com.solveren.tise.widgets.radio

import java.lang.ref.WeakReference

class TiseRadioButtonGroup : TiseRadioButton.StateListener {

    /**
     * WeakReference keeps Object identity equality, so adding the same button twice stores two
     * entries.
     */
    private val buttons = HashSet<WeakReference<TiseRadioButton>>()
    private var mOnSelectionChangedListener: OnSelectionChangedListener? = null

    fun add(button: TiseRadioButton) {
        button.setOnStateChangedListenerInternally(this)
        buttons.add(WeakReference(button))
    }

    fun removeAllButtons() {
        // Only drops the references; it does not detach this group from the buttons it was
        // registered on in add.
        buttons.clear()
    }

    fun setOnSelectionChangedListener(listener: OnSelectionChangedListener?) {
        this.mOnSelectionChangedListener = listener
    }

    /**
     * The reporting button is skipped so it keeps SELECTED; UNSELECTED and every other state are
     * ignored here.
     */
    override fun onStateChanged(button: TiseRadioButton, state: TiseRadioButton.State) {
        when (state) {
            TiseRadioButton.State.SELECTED-> {
                for (i in buttons.iterator()) {
                    val b = i.get()
                    if (b != null && b != button && b.isAttachedToWindow) {
                        b.updateState(TiseRadioButton.State.UNSELECTED)
                    }
                }
                mOnSelectionChangedListener?.onSelectionChanged(button)
            }
            TiseRadioButton.State.UNSELECTED-> {
            }
            else-> {
            }
        }
    }

    override fun onStateKept(
        button: TiseRadioButton,
        state: TiseRadioButton.State
    ) {
    }

    /**
     * Stops at the first live, attached button whose state is identically SELECTED, and returns
     * false for an empty group.
     */
    fun isThereAnySelection(): Boolean {
        var any = false
        if (buttons.isNotEmpty()) {
            for (i in buttons.iterator()) {
                val b = i.get()
                if (b != null && b.isAttachedToWindow && b.state === TiseRadioButton.State.SELECTED) {
                    any = true
                    break
                }
            }
        }
        return any
    }

    /**
     * HashSet order is unspecified, so if several attached buttons were SELECTED, which one is
     * returned is arbitrary.
     */
    fun getSelection(): TiseRadioButton? {
        var button: WeakReference<TiseRadioButton>? = null
        for (i in buttons.iterator()) {
            val b = i.get()
            if (b != null && b.isAttachedToWindow && b.state === TiseRadioButton.State.SELECTED) {
                button = i
                break
            }
        }
        return button?.get()
    }

    /**
     * Passing null, or a button not in the group, unselects every attached button.
     */
    fun selectButton(radioButton: TiseRadioButton?) {
        for (i in buttons.iterator()) {
            val b = i.get()
            if (b != null) {
                if (b == radioButton && b.isAttachedToWindow) {
                    b.updateState(TiseRadioButton.State.SELECTED)
                } else {
                    if (b.isAttachedToWindow) {
                        b.updateState(TiseRadioButton.State.UNSELECTED)
                    }
                }
            }
        }
    }

    /**
     * Marks every attached button FOCUSED, including one that is currently selected.
     */
    fun showFocusedState() {
        for (i in buttons.iterator()) {
            val b = i.get()
            if (b != null && b.isAttachedToWindow) {
                b.updateState(TiseRadioButton.State.FOCUSED)
            }
        }
    }

    /**
     * Only FOCUSED buttons are reset to UNSELECTED, so a SELECTED button keeps its state.
     */
    fun clearFocusedState() {
        for (i in buttons.iterator()) {
            val b = i.get()
            if (b != null && b.isAttachedToWindow && b.state === TiseRadioButton.State.FOCUSED) {
                b.updateState(TiseRadioButton.State.UNSELECTED)
            }
        }
    }

    interface OnSelectionChangedListener {
        fun onSelectionChanged(radioButton: TiseRadioButton)
    }

}
