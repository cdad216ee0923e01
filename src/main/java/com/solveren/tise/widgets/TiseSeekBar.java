/*
 * A SeekBar that starts tracking a gesture only when it begins on the thumb or near it. setThumb
 * stores the thumb and pads the bar so the thumb fits at both ends, and onTouchEvent uses the
 * stored thumb's bounds.
 */
package com.solveren.tise.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * This widget is used to handle the touch events for {@link TiseSeekBar}.
 */
public class TiseSeekBar extends AppCompatSeekBar {

    private Drawable mThumb;
    /**
     * Slop in pixels around the thumb bounds within which a press still counts as on the thumb.
     */
    private static final int THRESHOLD = 16;

    public TiseSeekBar(Context context) {
        super(context);
    }

    public TiseSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        mThumb = thumb;
        // Padding of half the thumb width on each side keeps the thumb inside the view at the
        // minimum and maximum positions.
        setPadding(thumb.getIntrinsicWidth() / 2, 0, mThumb.getIntrinsicWidth() / 2, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Example: for thumb bounds with left 100, a press at x = 86 passes because 86 + 16 >=
            // 100, while x = 80 fails. Returning false on the down event means the rest of that
            // gesture is not delivered here.
            if (event.getX() + THRESHOLD >= mThumb.getBounds().left
                    && event.getX() <= mThumb.getBounds().right + THRESHOLD
                    && event.getY() <= mThumb.getBounds().bottom + THRESHOLD
                    && event.getY() + THRESHOLD >= mThumb.getBounds().top) {
                super.onTouchEvent(event);
            } else {
                return false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // The superclass ends tracking and fires the listener's stop callback.
            super.onTouchEvent(event);
            // Returning false after the superclass has handled the release or cancel ends this
            // view's part in the gesture.
            return false;
        } else {
            super.onTouchEvent(event);
        }
        return true;
    }

}
