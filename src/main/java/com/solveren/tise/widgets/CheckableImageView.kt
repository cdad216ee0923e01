/*
 * An image view that implements Checkable. It starts unchecked, adds state_checked to its drawable
 * state while checked, and calls one listener on each real change.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView

class CheckableImageView(context: Context, attrs: AttributeSet)
    : AppCompatImageView(context, attrs)
        , Checkable {

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    private var mChecked: Boolean = false
    private var mCheckedChangeListener: OnCheckedChangeListener? = null

    interface OnCheckedChangeListener {
        fun onCheckedChange(isChecked: Boolean)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // The extra slot leaves room for the merged state_checked entry.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun toggle() {
        // Goes through setChecked(), so toggling also refreshes the drawable state and notifies
        // the listener.
        isChecked = !mChecked
    }

    override fun isChecked(): Boolean {
        return mChecked
    }

    override fun setChecked(isChecked: Boolean) {
        // An unchanged value returns early, so the listener fires only on real changes.
        if (mChecked != isChecked) {
            mChecked = isChecked
            refreshDrawableState()
            mCheckedChangeListener?.onCheckedChange(isChecked)
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.mCheckedChangeListener = listener
    }
}
