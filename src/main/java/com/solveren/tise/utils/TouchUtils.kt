package com.solveren.tise.utils

import android.view.MotionEvent
import kotlin.math.abs

import androidx.recyclerview.widget.RecyclerView

object TouchUtils {
    /** Stops the parent of [view] from intercepting horizontal swipes while [view] has more items than the threshold. */
    fun disableHorizontalSwipeOnParent(
        view: RecyclerView,
        isDisableForCarouselOnly: Boolean
    ) {
        // With isDisableForCarouselOnly, a single item never blocks the parent; otherwise any
        // non-empty adapter does.
        val minimumItemCountForDisableCarousel = if (isDisableForCarouselOnly) 1 else 0
        view.addOnItemTouchListener(object: RecyclerView.OnItemTouchListener {
            var downX = 0f
            var downY = 0f
            var moveX = 0f
            var moveY = 0f

            override fun onInterceptTouchEvent(view: RecyclerView, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        downY = event.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        moveX = event.x
                        moveY = event.y
                        val deltaXFromDown = (downX - moveX).toInt()
                        val deltaYFromDown = (downY - moveY).toInt()
                        // Counts as horizontal when the size of the X movement exceeds the size of
                        // the Y movement. Example: down at (100,100), move to (40,90) gives deltaX
                        // 60 and deltaY 10, and 60 > 10.
                        if (abs(deltaXFromDown) > abs(deltaYFromDown)) {
                            val itemCount = view.adapter?.itemCount ?: 0
                            if (itemCount > minimumItemCountForDisableCarousel) {
                                view.parent?.requestDisallowInterceptTouchEvent(true)
                            }
                        }
                    }
                }
                // Returns false so the RecyclerView keeps handling the gesture itself; only the
                // parent is told to stop intercepting.
                return false
            }

            override fun onTouchEvent(view: RecyclerView, event: MotionEvent) { }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) { }
        })
    }
}
