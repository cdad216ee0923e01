package com.solveren.tise.widgets

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * ImageSpan centred vertically on the line's text instead of sitting on the baseline. A null
 * drawable takes no room and draws nothing.
 */
class VerticalImageSpan(drawable: Drawable?) : ImageSpan(drawable) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable?.bounds ?: return 0
        if (fm != null) {
            val fontMetrics = paint.fontMetricsInt
            val fontHeight = fontMetrics.descent - fontMetrics.ascent
            val centerY = fontMetrics.ascent + fontHeight / 2
            // The line grows to the image when the image is taller than the text.
            fm.ascent = minOf(fontMetrics.ascent, centerY - bounds.height() / 2)
            fm.descent = maxOf(fontMetrics.descent, centerY + bounds.height() / 2)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return bounds.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val image = drawable ?: return
        val fontMetrics = paint.fontMetricsInt
        val centerY = y + fontMetrics.descent - (fontMetrics.descent - fontMetrics.ascent) / 2
        canvas.save()
        canvas.translate(x, (centerY - image.bounds.height() / 2).toFloat())
        image.draw(canvas)
        canvas.restore()
    }
}
