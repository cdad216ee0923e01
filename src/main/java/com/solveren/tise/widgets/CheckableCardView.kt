/*
 * A card view that implements Checkable. It reads its starting state from android:checked and adds
 * state_checked to its drawable state while checked, so state selectors can react. It notifies one
 * listener when the state actually changes.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.cardview.widget.CardView
import com.solveren.tise.R

class CheckableCardView(context: Context, attrs: AttributeSet?)
    : AspectRatioCardView(context, attrs)
        , Checkable {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs)

    interface OnCheckedChangeListener {
        fun onCheckedChange(isChecked: Boolean)
    }

    private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)

    private var mChecked: Boolean = false
    private var mCheckedChangeListener: OnCheckedChangeListener? = null

    init {

        // The initial value is set directly, so no listener is called for it.
        val typedArray = context.theme.obtainStyledAttributes(
                attrs, R.styleable.CheckableRelativeLayout, 0, 0)

        try {
            mChecked = typedArray.getBoolean(R.styleable.CheckableRelativeLayout_android_checked, false)
        } finally {
            typedArray.recycle()
        }
    }

    override fun isChecked(): Boolean = mChecked

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.mCheckedChangeListener = listener
    }

    override fun setChecked(checked: Boolean) {
        // Repeated calls with the same value do nothing, so the listener hears only real changes.
        if (checked != mChecked) {
            mChecked = checked
            // Refreshing makes onCreateDrawableState() run again with the new value.
            refreshDrawableState()
            this.mCheckedChangeListener?.onCheckedChange(mChecked)
        }
    }

    override fun toggle() {
        setChecked(!mChecked)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so that merging state_checked fits in the array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            CardView.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }
}
