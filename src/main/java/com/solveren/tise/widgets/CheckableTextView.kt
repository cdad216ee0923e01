/*
 * Text view that carries a checked flag and exposes it as android:state_checked for drawable and
 * colour selectors. toggle and setChecked change the flag only when it really changes, then
 * refresh the drawable state and call the optional listener.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView

class CheckableTextView : AppCompatTextView, Checkable {
    private var mChecked = false
    private var mCheckedChangeListener: OnCheckedChangeListener? = null

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        // When checked, the slot reserved above receives state_checked. When unchecked, the extra
        // slot is left unused.
        isChecked.let { if (it) mergeDrawableStates(drawableState, CHECKED_STATE_SET) }
        return drawableState
    }

    override fun toggle() {
        isChecked = !mChecked
    }

    override fun isChecked() = mChecked

    override fun setChecked(checked: Boolean) {
        if (mChecked != checked) {
            mChecked = checked
            refreshDrawableState()
            mCheckedChangeListener?.onCheckedChange(mChecked)
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        mCheckedChangeListener = listener
    }

    interface OnCheckedChangeListener {
        fun onCheckedChange(isChecked: Boolean)
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
