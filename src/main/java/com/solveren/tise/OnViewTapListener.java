/*
 * Turns raw touches on a view into single-tap and double-tap callbacks: onTouch feeds each event
 * to a GestureDetector, which calls back into this object, and the confirmed taps are forwarded
 * with the last touched view to the two abstract methods that subclasses implement.
 */
package com.solveren.tise;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class OnViewTapListener implements View.OnTouchListener, GestureDetector.OnDoubleTapListener {

    private GestureDetector mGestureDetector;

    private View mView;

    protected OnViewTapListener(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouchEvent return true for it, so the view keeps
                // sending the rest of the gesture; returning false here would mean taps are never
                // detected.
                return true;
            }
        });
        mGestureDetector.setOnDoubleTapListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector callbacks receive only the MotionEvent, so the view is remembered here and
        // handed to onSingleTap and onDoubleTap.
        mView = v;
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        onSingleTap(mView, e);
        return true;
    }

    public abstract void onSingleTap(View v, MotionEvent e);

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        onDoubleTap(mView, e);
        return true;
    }

    public abstract void onDoubleTap(View v, MotionEvent e);

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
