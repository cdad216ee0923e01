package com.solveren.tise.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * Scroll view that reports when the user drags its content down past the top, once per gesture.
 */
class CustomScrollView : NestedScrollView {

    private var overScrollListener: (() -> Unit)? = null
    private var isTouching = false
    private var reportedInGesture = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setOverScrollListener(listener: (() -> Unit)?) {
        overScrollListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isTouching = true
                reportedInGesture = false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isTouching = false
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // Clamped at 0 while a finger is down means a drag past the top; flings are not reported.
        if (clampedY && scrollY == 0 && isTouching && !reportedInGesture) {
            reportedInGesture = true
            overScrollListener?.invoke()
        }
    }
}
