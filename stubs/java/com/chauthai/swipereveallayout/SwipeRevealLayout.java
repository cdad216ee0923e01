// Stand-in for swipe-reveal-layout's SwipeRevealLayout (com.chauthai.swipereveallayout), which the
// registry does not serve: a row whose main view slides aside to reveal the view behind it.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Holds two children: the first is the secondary view (laid out by its gravity, usually at the
 * end), the second the main view on top of it. Dragging the main view towards the start, or
 * open(), slides it aside by the secondary view's width; close() slides it back.
 */
public class SwipeRevealLayout extends FrameLayout {

    /**
     * Hears when the row has slid shut and how far it is open while it moves.
     */
    public static class SimpleSwipeListener {
        public void onClosed(SwipeRevealLayout view) {
        }

        /**
         * slideOffset runs from 0 (closed) to 1 (fully open).
         */
        public void onSlide(SwipeRevealLayout view, float slideOffset) {
        }
    }

    private final ViewDragHelper dragHelper;
    private SimpleSwipeListener swipeListener;
    private int mainOffset = 0;
    private boolean closed = true;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setSwipeListener(SimpleSwipeListener listener) {
        swipeListener = listener;
    }

    public void open(boolean animation) {
        slideTo(-revealWidth(), animation);
    }

    /**
     * Ends with onClosed, also when the row is closed already.
     */
    public void close(boolean animation) {
        if (closed && mainOffset == 0) {
            if (swipeListener != null) swipeListener.onClosed(this);
            return;
        }
        slideTo(0, animation);
    }

    private View mainView() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 1);
    }

    private View secondaryView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int revealWidth() {
        View secondary = secondaryView();
        return secondary == null ? 0 : secondary.getWidth();
    }

    private void slideTo(int left, boolean animation) {
        View main = mainView();
        if (main == null) return;
        if (animation) {
            if (dragHelper.smoothSlideViewTo(main, left, main.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            } else {
                onSettled();
            }
        } else {
            dragHelper.abort();
            main.offsetLeftAndRight(left - main.getLeft());
            onMoved(left);
            onSettled();
        }
    }

    private void onMoved(int left) {
        mainOffset = left;
        View secondary = secondaryView();
        if (secondary != null) secondary.setVisibility(left == 0 ? INVISIBLE : VISIBLE);
        int width = revealWidth();
        if (swipeListener != null && width > 0) {
            swipeListener.onSlide(this, Math.min(1f, Math.abs(left) / (float) width));
        }
    }

    private void onSettled() {
        boolean nowClosed = mainOffset == 0;
        boolean wasClosed = closed;
        closed = nowClosed;
        if (nowClosed && !wasClosed && swipeListener != null) swipeListener.onClosed(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View main = mainView();
        if (main != null) {
            if (!closed && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
                mainOffset = -revealWidth();
            }
            main.offsetLeftAndRight(mainOffset);
            View secondary = secondaryView();
            secondary.setVisibility(mainOffset == 0 ? INVISIBLE : VISIBLE);
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mainView() && revealWidth() > 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return revealWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(-revealWidth(), Math.min(0, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            onMoved(left);
        }

        /**
         * Opens when flung towards the start or let go past half way, and closes otherwise.
         */
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = revealWidth();
            boolean open = xvel < 0 || (xvel == 0 && -releasedChild.getLeft() > width / 2);
            dragHelper.settleCapturedViewAt(open ? -width : 0, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) onSettled();
        }
    }
}
