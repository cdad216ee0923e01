/*
 * A ListView that takes every touch event itself. While its items extend past its visible area, it
 * also asks its parent not to intercept, so the list scrolls instead of the parent.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.AbsListView
import android.widget.ListView

class BottomSheetListView(context: Context, attrs: AttributeSet?)
    : ListView(context, attrs) {

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (canScrollVertically(this)) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(ev)
    }

    /**
     * True when the first item is not flush with the top, or the last item is not visible or ends
     * below the bottom padding.
     */
    fun canScrollVertically(listView: AbsListView?) = if (listView == null || childCount <= 0) {
        false
    } else {
        val atTop: Boolean = listView.firstVisiblePosition != 0
                || listView.getChildAt(0).top != 0
        val atBottom: Boolean = listView.lastVisiblePosition != listView.count - 1
                || listView.getChildAt(listView.childCount - 1).bottom > listView.height - listView.paddingBottom
        atTop || atBottom
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?) = true

}
