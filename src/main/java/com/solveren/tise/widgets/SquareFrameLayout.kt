/*
 * A FrameLayout whose measure specs are passed through ViewGroupHelper.measure with a 1:1 ratio
 * and a fixedMode read from XML.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.solveren.tise.R

open class SquareFrameLayout : FrameLayout {

    /**
     * Stays -1 unless the two-argument constructor finds the fixedMode attribute.
     */
    private var fixedMode = -1

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.AspectRatioViewGroup, 0, 0)
        try {
            fixedMode = ta.getInt(R.styleable.AspectRatioViewGroup_fixedMode, -1)
        } finally {
            ta.recycle()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The helper's returned width and height are handed to super.onMeasure as the specs for
        // this layout and its children.
        val measuredSize = ViewGroupHelper.measure(1, 1, widthMeasureSpec, heightMeasureSpec, fixedMode)
        super.onMeasure(measuredSize.measuredWidth, measuredSize.measuredHeight)
    }
}
