/*
 * An image view with shapeable corners that sets its corner size, square mode, stroke colour and
 * stroke width from styled attributes read by index. The stroke width is also used as padding on
 * all four sides. When square mode is on, onMeasure passes the width spec in place of the height
 * spec, and setSquare can switch the mode at run time.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import com.google.android.material.imageview.ShapeableImageView
import com.solveren.tise.R

class TiseShapeableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeableImageView(context, attrs, defStyleAttr) {

    /**
     * Read on each measure pass, so a change needs the new layout request that setSquare makes.
     */
    private var isSquare = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.TiseShapeableImageView).run {
            try {
                val cornerSize = getDimensionPixelSize(
                    0,
                    0
                )
                setShapeAppearanceModel(
                    shapeAppearanceModel.toBuilder().setAllCornerSizes(cornerSize.toFloat()).build()
                )

                isSquare = getBoolean(1, false)

                val strokeSize = getDimensionPixelSize(
                    3,
                    0
                )
                setStrokeWidth(strokeSize.toFloat())
                // Equal padding on every side makes the image area shrink by twice the stroke
                // width in each direction; a 4px stroke removes 8px.
                setPadding(strokeSize, strokeSize, strokeSize, strokeSize)

                val strokeColor = getInt(2, 0)
                // Opaque colors are negative ints, so any non-zero value counts as set
                if (strokeColor != 0) {
                    setStrokeColor(ColorStateList.valueOf(strokeColor))
                }
            } finally {
                recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Make height equal to width to create a square ImageView.
        super.onMeasure(widthMeasureSpec, if (isSquare) widthMeasureSpec else heightMeasureSpec)
    }

    /**
     * Requests a new measure pass, where onMeasure reads isSquare.
     */
    fun setSquare(square: Boolean) {
        isSquare = square
        requestLayout()
        invalidate()
    }
}
