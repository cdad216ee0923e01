package com.solveren.tise.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view drawn as a plate in its text colour with the text cut out of it, so whatever lies
 * behind the view (its background, or the views under it) shows through the letters.
 */
class TransparentTextTextView : AppCompatTextView {

    private val cutOutMode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    private var plate: Bitmap? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        if (width <= 0 || height <= 0) return
        val bitmap = plate?.takeIf { it.width == width && it.height == height }
            ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                plate?.recycle()
                plate = it
            }
        bitmap.eraseColor(Color.TRANSPARENT)
        val plateCanvas = Canvas(bitmap)
        plateCanvas.translate(-scrollX.toFloat(), -scrollY.toFloat())
        plateCanvas.drawColor(currentTextColor)

        // The text is drawn as usual, but it removes the plate where it falls instead of painting.
        val textPaint = paint
        val oldMode = textPaint.xfermode
        textPaint.xfermode = cutOutMode
        super.onDraw(plateCanvas)
        textPaint.xfermode = oldMode

        canvas.drawBitmap(bitmap, scrollX.toFloat(), scrollY.toFloat(), null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        plate?.recycle()
        plate = null
    }
}
