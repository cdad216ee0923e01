/*
 * Each constructor installs an outline provider that describes a centred circle and turns on
 * outline clipping, so the view system does the clipping instead of onDraw, with the outline taken
 * from the view's current size.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Square frame whose content, background and foreground are clipped to the circle inscribed in it.
 */
class CircularLayout : SquareFrameLayout {

    constructor(context: Context) : super(context) {
        clipToCircle()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        clipToCircle()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        clipToCircle()
    }

    private fun clipToCircle() {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The smaller side is used, so the shape stays a circle even when the frame is not
                // square; e.g. 100x80 gives an 80px circle at left 10, top 0.
                val size = minOf(view.width, view.height)
                val left = (view.width - size) / 2
                val top = (view.height - size) / 2
                outline.setOval(left, top, left + size, top + size)
            }
        }
        clipToOutline = true
    }
}
