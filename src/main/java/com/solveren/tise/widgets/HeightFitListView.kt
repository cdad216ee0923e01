package com.solveren.tise.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * ListView that, unless given an exact height, grows to show all its rows at once, so it can sit
 * inside a scrolling parent.
 */
class HeightFitListView : ListView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val fitHeightSpec = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            heightMeasureSpec
        } else {
            // ListView sums the heights of all rows when its height is AT_MOST this large.
            MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, fitHeightSpec)
    }
}
