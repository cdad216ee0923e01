package com.solveren.tise.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.solveren.tise.R

/**
 * Text view whose glyphs get a border (a stroke drawn under the text), so the text stays readable
 * over a busy or same-coloured background such as a progress bar.
 */
class BorderTextView : AppCompatTextView {

    var borderColor: Int = ContextCompat.getColor(context, R.color.neutral_100)
        set(value) {
            field = value
            invalidate()
        }
    var borderWidth: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
        set(value) {
            field = value
            invalidate()
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        val textLayout = layout
        if (textLayout != null && borderWidth > 0f) {
            val textPaint = paint
            val oldStyle = textPaint.style
            val oldStrokeWidth = textPaint.strokeWidth
            val oldColor = textPaint.color
            textPaint.style = Paint.Style.STROKE
            textPaint.strokeWidth = borderWidth
            textPaint.strokeJoin = Paint.Join.ROUND
            textPaint.color = borderColor

            canvas.save()
            canvas.translate(compoundPaddingLeft.toFloat(), (extendedPaddingTop + verticalTextOffset(textLayout.height)).toFloat())
            textLayout.draw(canvas)
            canvas.restore()

            textPaint.style = oldStyle
            textPaint.strokeWidth = oldStrokeWidth
            textPaint.color = oldColor
        }
        // TextView draws the filled text on top at the same place.
        super.onDraw(canvas)
    }

    /**
     * Where TextView puts the text block vertically inside its padding box, by gravity.
     */
    private fun verticalTextOffset(textHeight: Int): Int {
        val boxHeight = height - extendedPaddingTop - extendedPaddingBottom
        if (textHeight >= boxHeight) return 0
        return when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.BOTTOM -> boxHeight - textHeight
            Gravity.CENTER_VERTICAL -> (boxHeight - textHeight) / 2
            else -> 0
        }
    }
}
