package com.solveren.tise.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Animates the view's layout width and height from their size when the animation starts to
 * [targetWidth] and [targetHeight] pixels. A null view makes it do nothing.
 */
class ResizeAnimation(
    private val view: View?,
    private val targetWidth: Int,
    private val targetHeight: Int
) : Animation() {

    private var startWidth = 0
    private var startHeight = 0

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
        startWidth = view?.width ?: width
        startHeight = view?.height ?: height
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        val view = view ?: return
        val params = view.layoutParams ?: return
        params.width = (startWidth + (targetWidth - startWidth) * interpolatedTime).toInt()
        params.height = (startHeight + (targetHeight - startHeight) * interpolatedTime).toInt()
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
