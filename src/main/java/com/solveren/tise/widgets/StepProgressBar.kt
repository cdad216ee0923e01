/*
 * onMeasure asks for numSteps fixed-size bars plus gaps and padding. onDraw ignores stepWidth and
 * divides whatever width the view received among the steps. setNumSteps requests a new layout and
 * a redraw, while setCurrentProgressStep only redraws, since the step count alone sets the size.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.solveren.tise.R

/**
 * A row of numSteps bars. Steps up to and including the current one (0-based) are filled in the
 * accent colour, the rest in light grey.
 */
class StepProgressBar : View {

    private var numSteps = 0
    private var currentStep = 0

    private val stepWidth = dp(24f)
    private val stepHeight = dp(4f)
    private val stepGap = dp(4f)
    private val doneColor = ContextCompat.getColor(context, R.color.accent)
    private val pendingColor = ContextCompat.getColor(context, R.color.color_gray_light)
    private val stepPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val stepRect = RectF()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setNumSteps(numSteps: Int) {
        // A negative count becomes 0, which measures to padding only and draws nothing.
        this.numSteps = numSteps.coerceAtLeast(0)
        requestLayout()
        invalidate()
    }

    fun setCurrentProgressStep(step: Int) {
        // The step is not clamped: a negative step fills no bar, and one at or past numSteps fills
        // all of them.
        currentStep = step
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // E.g. 3 steps ask for 3*24dp + 2*4dp = 80dp, before padding.
        val contentWidth = if (numSteps > 0) numSteps * stepWidth + (numSteps - 1) * stepGap else 0f
        setMeasuredDimension(
            resolveSize((contentWidth + paddingLeft + paddingRight).toInt(), widthMeasureSpec),
            resolveSize((stepHeight + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (numSteps <= 0) return
        // Steps share the width the view got, so an exact or stretched width still fits them all.
        val availableWidth = (width - paddingLeft - paddingRight).toFloat()
        // On a narrow view the gap shrinks to at most half of one step's share; e.g. 90px for 3
        // steps caps it at 15px.
        val gap = if (numSteps > 1) minOf(stepGap, availableWidth / (numSteps * 2)) else 0f
        val barWidth = (availableWidth - gap * (numSteps - 1)) / numSteps
        // The bars are centred vertically in the padded box, so a taller view keeps them in the
        // middle.
        val top = paddingTop + ((height - paddingTop - paddingBottom) - stepHeight) / 2
        val radius = stepHeight / 2
        for (step in 0 until numSteps) {
            val left = paddingLeft + step * (barWidth + gap)
            stepRect.set(left, top, left + barWidth, top + stepHeight)
            stepPaint.color = if (step <= currentStep) doneColor else pendingColor
            canvas.drawRoundRect(stepRect, radius, radius, stepPaint)
        }
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
