package com.solveren.tise.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.solveren.tise.R

/**
 * RelativeLayout that is as tall as it is wide (1:1, see ViewGroupHelper), unless fixedMode says which
 * side leads.
 */
open class SquareRelativeLayout : RelativeLayout {

    private var fixedMode = ViewGroupHelper.FIXED_MODE_UNSPECIFIED

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.AspectRatioViewGroup, 0, 0)
        try {
            fixedMode = ta.getInt(R.styleable.AspectRatioViewGroup_fixedMode, ViewGroupHelper.FIXED_MODE_UNSPECIFIED)
        } finally {
            ta.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measured = ViewGroupHelper.measure(1, 1, widthMeasureSpec, heightMeasureSpec, fixedMode)
        super.onMeasure(measured.measuredWidth, measured.measuredHeight)
    }
}
