/*
 * setAspectRatio and the current drawable both feed onMeasure, which picks one of three sets of
 * specs and passes it to AppCompatImageView's own measuring. The fixed mode read from XML applies
 * only when an explicit ratio is set. Changing the ratio requests layout.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view that keeps aspectRatioX:aspectRatioY when measured. With no ratio set (-1), the
 * drawable's own width:height is kept at an exact width; otherwise it measures as a plain
 * image view.
 */
open class AspectRatioImageView : AppCompatImageView {

    var aspectRatioX = -1
        private set
    var aspectRatioY = -1
        private set

    private var fixedMode = ViewGroupHelper.FIXED_MODE_UNSPECIFIED

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        fixedMode = ViewGroupHelper.readFixedMode(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        fixedMode = ViewGroupHelper.readFixedMode(context, attrs)
    }

    fun setAspectRatio(aspectRatioX: Int, aspectRatioY: Int) {
        this.aspectRatioX = aspectRatioX
        this.aspectRatioY = aspectRatioY
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both sides must be positive. A 0 or -1 in either one falls through to the drawable path.
        val measured = if (aspectRatioX > 0 && aspectRatioY > 0) {
            ViewGroupHelper.measure(aspectRatioX, aspectRatioY, widthMeasureSpec, heightMeasureSpec, fixedMode)
        } else {
            val image = drawable
            // Intrinsic sizes are -1 for drawables that have none, such as plain colours, so those
            // are skipped. The width must be EXACTLY because the height is derived from it.
            // Example: a 400×300 drawable in an exact 800 px width is measured against 400:300.
            if (image != null && image.intrinsicWidth > 0 && image.intrinsicHeight > 0 &&
                MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
            ) {
                // The XML fixed mode is ignored here: the width is always the fixed side.
                ViewGroupHelper.measure(
                    image.intrinsicWidth, image.intrinsicHeight, widthMeasureSpec, heightMeasureSpec,
                    ViewGroupHelper.FIXED_MODE_WIDTH
                )
            } else {
                // Wraps the incoming specs unchanged so that the final super call is the same in
                // all three branches.
                ViewGroupHelper.Measure(widthMeasureSpec, heightMeasureSpec)
            }
        }
        super.onMeasure(measured.measuredWidth, measured.measuredHeight)
    }
}
