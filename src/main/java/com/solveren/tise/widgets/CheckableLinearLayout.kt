package com.solveren.tise.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.LinearLayout
import com.solveren.tise.R

/**
 * LinearLayout that holds a checked state and adds state_checked to its drawable state, so
 * selectors on it (and on children with duplicateParentState) follow it. Clicks do not toggle it;
 * callers decide.
 */
class CheckableLinearLayout : LinearLayout, Checkable {
    private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    private var mChecked = false
    private var mCheckedChangeListener: ((CheckableLinearLayout, Boolean) -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The initial XML value is not reported to a listener.
        context.theme.obtainStyledAttributes(attrs, R.styleable.CheckableRelativeLayout, 0, 0).apply {
            try {
                mChecked = getBoolean(R.styleable.CheckableRelativeLayout_android_checked, false)
            } finally {
                recycle()
            }
        }
        if (mChecked) refreshDrawableState()
    }

    override fun isChecked(): Boolean = mChecked

    override fun setChecked(checked: Boolean) {
        // A repeated value is a no-op; the listener hears only real changes.
        if (checked != mChecked) {
            mChecked = checked
            refreshDrawableState()
            mCheckedChangeListener?.invoke(this, mChecked)
        }
    }

    override fun toggle() {
        isChecked = !mChecked
    }

    fun setOnCheckedChangeListener(listener: ((CheckableLinearLayout, Boolean) -> Unit)?) {
        mCheckedChangeListener = listener
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }
}
