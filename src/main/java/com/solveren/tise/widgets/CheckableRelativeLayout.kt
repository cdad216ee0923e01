/*
 * Adds a checked state to an aspect-ratio relative layout so that drawable selectors can react to
 * android:state_checked. The flag starts from the android:checked XML attribute and changes
 * through setChecked or toggle. Each real change rebuilds the drawable state and then notifies the
 * single registered listener.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import com.solveren.tise.R

class CheckableRelativeLayout : AspectRatioRelativeLayout, Checkable {
    private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    private var mChecked = false
    private var mCheckedChangeListener: OnCheckedChangeListener? = null


    override fun isChecked(): Boolean {
        return mChecked
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        mCheckedChangeListener = listener
    }

    /**
     * Setting the value it already has does nothing, so neither the drawable refresh nor the
     * listener runs on repeated calls.
     */
    override fun setChecked(b: Boolean) {
        if (b != mChecked) {
            mChecked = b
            refreshDrawableState()

            if (mCheckedChangeListener != null) {
                mCheckedChangeListener!!.onCheckedChange(mChecked)
            }
        }
    }

    override fun toggle() {
        isChecked = !mChecked
    }

    public override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested so that the merge below has room for state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }

        return drawableState
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs
    )
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.CheckableRelativeLayout, 0, 0).apply {
            try {
                // This writes the field directly, so during construction no listener is called and
                // no drawable refresh is requested.
                mChecked = getBoolean(R.styleable.CheckableRelativeLayout_android_checked, false)
            } finally {
                recycle()
            }
        }
    }
    interface OnCheckedChangeListener {
        fun onCheckedChange(isChecked: Boolean)
    }
}
