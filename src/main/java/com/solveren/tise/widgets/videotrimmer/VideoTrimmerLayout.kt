/*
 * Lets the user choose a time window inside a video by dragging either of two thumbs or the band
 * between them. initWith stores the duration and callback, and reCalculateTheInitialValues maps
 * that duration onto pixel positions; it runs again on every size change. Touch moves change
 * selectionStartPoint and selectionEndPoint within the track limits and span limits. onDraw paints
 * the track, the selection and the thumbs, then records the thumb hit positions that the next
 * touch uses. notifyChange converts the pixel selection to milliseconds for the callback, once
 * after the first draw following initWith and again when each gesture ends.
 */
package com.solveren.tise.widgets.videotrimmer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.solveren.tise.R

class VideoTrimmerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * isActive marks which drag mode owns the current gesture. startPosition is the left edge of a
     * thumb's touch area, written by onDraw.
     */
    data class ThumbData(
        var isActive: Boolean = false,
        var startPosition: Float = 0f
    )

    private val thumbDrawableLeft: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_video_trimmer_thumb)!!
    private val thumbDrawableRight: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_video_trimmer_thumb)!!
    /**
     * Replaced by the drawable's intrinsic width in reCalculateTheInitialValues.
     */
    private var thumbSize: Float = context.resources.getDimensionPixelSize(R.dimen._12sdp).toFloat()

    /**
     * startingPoint and endingPoint are the pixel limits of the track, half a thumb in from the
     * edges so a thumb centred on either limit stays inside the view.
     */
    private var startingPoint: Float = 0f
    private var endingPoint: Float = 0f
    private var selectionStartPoint: Float = 0f
    private var selectionEndPoint: Float = 0f
    /**
     * minRange and maxRange are the pixel widths equal to MIN_SELECTED_DURATION and
     * MAX_SELECTED_DURATION at the current width and duration.
     */
    private var activeWidth: Float = 0f
    private var minRange: Float = 0f
    private var maxRange: Float = 0f

    private var topPoint: Float = 0f
    private var bottomPoint: Float = 0f

    private val cornerRadius = context.resources.getDimensionPixelSize(R.dimen._8sdp).toFloat()
    private val innerCornerRadius = context.resources.getDimensionPixelSize(R.dimen._7sdp).toFloat()
    private val strokeWidth = context.resources.getDimensionPixelSize(R.dimen.button_stroke).toFloat()

    /**
     * Zero until initWith runs; ranges computed before then are recomputed by initWith.
     */
    private var videoDurationMS: Int = 0

    /**
     * Last touch x, so each MOVE applies only the delta since the previous event.
     */
    private var currentX = 0f

    private val selectedStrokePaint = Paint().apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.accent)
        isAntiAlias = true
    }

    // Clears the inside of the selection so only the stroke remains visible
    private val selectedPaint = Paint().apply {
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private val outerPaint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.WHITE
        alpha = 125
        isAntiAlias = true
    }

    private var callback: VideoTrimmerLayoutCallback? = null

    companion object {
        /**
         * Both limits are in milliseconds.
         */
        private const val MIN_SELECTED_DURATION = 3_000
        private const val MAX_SELECTED_DURATION = 10_000
    }

    /**
     * Reset by initWith so that the next draw reports the starting range once, with byUserAction
     * false.
     */
    private var initialNotificationSent = false

    private var outerRect = RectF()

    private var selectedRect = RectF()

    private var strokeRect = RectF()

    private var leftThumbData = ThumbData(false, 0f)
    private var rightThumbData = ThumbData(false, 0f)
    private var moveThumbData = ThumbData(false, 0f)

    init {
        setBackgroundColor(Color.TRANSPARENT)
        // Renders into a software layer so that the CLEAR paint in drawSelectedRange cuts a
        // transparent hole in this view's own pixels, leaving the stroke as a frame.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun initWith(duration: Int, callback: VideoTrimmerLayoutCallback) {
        initialNotificationSent = false
        this.callback = callback
        this.videoDurationMS = duration
        reCalculateTheInitialValues()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        reCalculateTheInitialValues()
    }

    /**
     * Example: width 640, thumb 40, no start padding and duration 30000 give startingPoint 20,
     * endingPoint 620, activeWidth 600, minRange 60 and maxRange 200, so the selection resets to
     * 20..220.
     */
    private fun reCalculateTheInitialValues() {
        thumbSize = thumbDrawableLeft.intrinsicWidth.toFloat()
        val extendedViewWidth = width.toFloat()

        startingPoint = paddingStart + thumbSize / 2f
        endingPoint = extendedViewWidth - thumbSize / 2f

        activeWidth = endingPoint - startingPoint

        minRange = (MIN_SELECTED_DURATION.toFloat() * activeWidth / videoDurationMS)
        maxRange = (MAX_SELECTED_DURATION.toFloat() * activeWidth / videoDurationMS)

        selectionStartPoint = startingPoint
        // For a video shorter than MAX_SELECTED_DURATION, maxRange exceeds activeWidth, so the end
        // is clamped to endingPoint.
        selectionEndPoint = (selectionStartPoint + maxRange).coerceAtMost(endingPoint)

        topPoint = paddingTop.toFloat()
        bottomPoint = (height - paddingBottom).toFloat()
    }

    /**
     * Returns false only when the view is disabled or there is no event; every other event is
     * consumed.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled || event == null) {
            return false
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                currentX = event.x
                // Stops the parent from taking over the drag while a finger is down.
                parent.requestDisallowInterceptTouchEvent(true)
                return true
            }
            // Reports the final range as a user action, then clears every mode so that the next
            // gesture hit-tests afresh.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                notifyChange(true)
                leftThumbData.isActive = false
                rightThumbData.isActive = false
                moveThumbData.isActive = false
                parent.requestDisallowInterceptTouchEvent(false)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val xMovement = x - currentX
                currentX = x

                var isVisible = false

                // A left-thumb drag is applied only if the new span stays within
                // minRange..maxRange and the start stays at or after startingPoint. Example:
                // 20..220 with span 200 at the maximum, moved by -5, gives span 205, so the step
                // is ignored, although the view still redraws.
                if (leftThumbData.isActive) {
                    val newValue = selectionStartPoint + xMovement
                    val otherVPoint = selectionEndPoint - newValue
                    if (otherVPoint in minRange..maxRange) isVisible = true
                    if (isVisible && newValue >= startingPoint) selectionStartPoint = newValue
                    isVisible = true
                } else if (rightThumbData.isActive) {
                    val newValue = selectionEndPoint + xMovement
                    val otherVPoint = newValue - selectionStartPoint
                    if (otherVPoint in minRange..maxRange) isVisible = true
                    if (isVisible && newValue <= endingPoint) selectionEndPoint = newValue
                    isVisible = true
                } else if (moveThumbData.isActive) {
                    moveSelection(xMovement)
                    isVisible = true
                } else {
                    // No mode yet: hit-test against positions from the last onDraw. The left thumb
                    // is checked first, then the right thumb, then the band's interior. Each
                    // thumb's touch area is thumbSize wide. A touch outside all of them changes
                    // nothing and skips the redraw.
                    val left = x - leftThumbData.startPosition
                    if (left in 0f..thumbSize) {
                        val newValue = selectionStartPoint + xMovement
                        if ((selectionEndPoint - newValue) in minRange..maxRange && newValue >= startingPoint) selectionStartPoint = newValue
                        leftThumbData.isActive = true
                        isVisible = true
                    } else {
                        val right = x - rightThumbData.startPosition
                        if (right in 0f..thumbSize) {
                            val newValue = selectionEndPoint + xMovement
                            if ((newValue - selectionStartPoint) in minRange..maxRange && newValue <= endingPoint) selectionEndPoint = newValue
                            rightThumbData.isActive = true
                            isVisible = true
                        } else {
                            if (x > selectionStartPoint && x < selectionEndPoint) {
                                moveSelection(xMovement)
                                moveThumbData.isActive = true
                                isVisible = true
                            }
                        }
                    }
                }
                if (isVisible) invalidate()
                return true
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Nothing is drawn or reported until the view has a size.
        if (width == 0 || height == 0) return
        if (canvas != null) {
            drawTrace(canvas)
            drawSelectedRange(canvas)
            drawLeftThumb(canvas)
            drawRightThumb(canvas)
        }

        // Thumb touch areas follow the positions just drawn, so hit-testing in onTouchEvent
        // matches what the user sees.
        leftThumbData.startPosition = selectionStartPoint - (thumbSize / 2f)
        rightThumbData.startPosition = selectionEndPoint - (thumbSize / 2f)

        if (!initialNotificationSent) {
            initialNotificationSent = true
            notifyChange(false)
        }
    }

    /**
     * Draws the translucent white rounded track across the full width between startingPoint and
     * endingPoint.
     */
    private fun drawTrace(canvas: Canvas) {
        if (startingPoint >= left || right >= endingPoint) {
            outerRect.set(startingPoint, topPoint, endingPoint, bottomPoint)
            canvas.drawRoundRect(outerRect, cornerRadius, cornerRadius, outerPaint)
        }
    }

    /**
     * Fills the selection with the accent colour, then clears a rectangle inset by strokeWidth,
     * leaving only a rounded frame.
     */
    private fun drawSelectedRange(canvas: Canvas) {
        if (selectionStartPoint >= left || right >= selectionEndPoint) {
            selectedRect.set(selectionStartPoint + strokeWidth, topPoint + strokeWidth, selectionEndPoint - strokeWidth, bottomPoint - strokeWidth)
            strokeRect.set(selectionStartPoint, topPoint, selectionEndPoint, bottomPoint)
            canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, selectedStrokePaint)
            canvas.drawRoundRect(selectedRect, innerCornerRadius, innerCornerRadius, selectedPaint)
        }
    }

    /**
     * The thumb is centred on selectionStartPoint and centred vertically between topPoint and
     * bottomPoint.
     */
    private fun drawLeftThumb(canvas: Canvas) {
        val leftX = selectionStartPoint - (thumbSize / 2f)
        thumbDrawableLeft.setBounds(leftX.toInt(), ((topPoint + bottomPoint) / 2f - thumbSize / 2f).toInt(), (leftX + thumbSize).toInt(), ((topPoint + bottomPoint) / 2f + thumbSize / 2f).toInt())
        thumbDrawableLeft.draw(canvas)
    }

    private fun drawRightThumb(canvas: Canvas) {
        // The right thumb starts 1 px further left and is 1 px wider than the left one.
        val rightX = selectionEndPoint - 1f - (thumbSize / 2f)
        thumbDrawableRight.setBounds(rightX.toInt(), ((topPoint + bottomPoint) / 2f - thumbSize / 2f).toInt(), (rightX + thumbSize + 1f).toInt(), ((topPoint + bottomPoint) / 2f + thumbSize / 2f).toInt())
        thumbDrawableRight.draw(canvas)
    }

    /**
     * Shifts both edges by the same amount and keeps the width, clamping at the track ends.
     * Example: 30..230 moved by -15 would start at 15, below startingPoint 20, so it becomes
     * 20..220.
     */
    private fun moveSelection(xMovement: Float) {
        val selectedDuration = selectionEndPoint - selectionStartPoint
        if (selectionStartPoint + xMovement < startingPoint) {
            selectionStartPoint = startingPoint
            selectionEndPoint = selectionStartPoint + selectedDuration
        } else if (selectionEndPoint + xMovement > endingPoint) {
            selectionEndPoint = endingPoint
            selectionStartPoint = selectionEndPoint - selectedDuration
        } else {
            selectionStartPoint += xMovement
            selectionEndPoint += xMovement
        }
    }

    /**
     * Does nothing when no callback has been set.
     */
    private fun notifyChange(byUserAction: Boolean) {
        callback?.let {
            // Pixels past startingPoint to ms. With activeWidth 600 and duration 30000: offsets 60
            // and 260 give 3000 and 13000 ms. The end is then moved so the span stays within 3000..10000 ms.
            val startMS = ((selectionStartPoint - startingPoint) * videoDurationMS / activeWidth).toInt()
            var endMS = ((selectionEndPoint - startingPoint) * videoDurationMS / activeWidth).toInt()
            val selectedDuration = endMS - startMS
            if (selectedDuration > MAX_SELECTED_DURATION) endMS = startMS + MAX_SELECTED_DURATION
            else if (selectedDuration < MIN_SELECTED_DURATION) endMS = startMS + MIN_SELECTED_DURATION
            it.onSelectedVideoRangeChanged(startMS, endMS, byUserAction)
        }
    }
}
