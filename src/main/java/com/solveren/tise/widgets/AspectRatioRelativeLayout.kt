/*
 * Measures like RelativeLayout, but first passes the incoming specs, the ratio and the fixed mode
 * through ViewGroupHelper.measure, then hands the specs it returns to the superclass.
 * setAspectRatio stores both sides and requests layout, so a change shows on the next measure
 * pass.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * RelativeLayout that keeps aspectRatioX:aspectRatioY when measured. -1 (the default) means no
 * ratio, and it measures as a plain RelativeLayout.
 */
open class AspectRatioRelativeLayout : RelativeLayout {

    var aspectRatioX = -1
        private set
    var aspectRatioY = -1
        private set

    /**
     * Read from the XML attributes in the two constructors that take them; code-only construction
     * keeps FIXED_MODE_UNSPECIFIED.
     */
    private var fixedMode = ViewGroupHelper.FIXED_MODE_UNSPECIFIED

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        fixedMode = ViewGroupHelper.readFixedMode(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        fixedMode = ViewGroupHelper.readFixedMode(context, attrs)
    }

    /**
     * Both sides are set together with no check; pass -1 for both to return to plain measuring.
     */
    fun setAspectRatio(aspectRatioX: Int, aspectRatioY: Int) {
        this.aspectRatioX = aspectRatioX
        this.aspectRatioY = aspectRatioY
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The returned fields are measure specs, not sizes, since they go straight to
        // super.onMeasure.
        val measured = ViewGroupHelper.measure(aspectRatioX, aspectRatioY, widthMeasureSpec, heightMeasureSpec, fixedMode)
        super.onMeasure(measured.measuredWidth, measured.measuredHeight)
    }
}
