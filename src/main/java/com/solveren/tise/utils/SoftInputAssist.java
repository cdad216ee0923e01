/*
 * Keeps the first child of a content container sized to the window's visible display frame, so it
 * shrinks when the soft keyboard covers part of the window. onResume registers a global-layout
 * listener that re-checks the height on each layout pass, onPause removes it, and onDestroy drops
 * the view references.
 */
package com.solveren.tise.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Resizes the root view to the visible display height on layout changes,
 * e.g. when the soft keyboard is toggled.
 */
public class SoftInputAssist {

    private ViewGroup contentContainer;
    private View rootView;

    // The root view's current layout params
    private FrameLayout.LayoutParams rootViewLayout;

    private final Rect contentAreaOfWindowBounds = new Rect();
    private int usableHeightPrevious = 0;

    private ViewTreeObserver viewTreeObserver;
    private final ViewTreeObserver.OnGlobalLayoutListener listener = this::possiblyResizeChildOfContent;


    public SoftInputAssist(ViewGroup contentContainer) {
        this.contentContainer = contentContainer;
        init();
    }

    private void init(){
        if(contentContainer != null){
            // The child of the ContentContainer
            rootView = contentContainer.getChildAt(0);
            // The cast requires the child's layout params to be FrameLayout.LayoutParams, and an
            // empty container makes getChildAt return null, so the container needs a child.
            rootViewLayout = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        }
    }

    public void onPause() {
        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(listener);
        }
    }

    public void onResume() {
        init();
        // A ViewTreeObserver can stop being alive, and adding a listener to a dead one throws, so
        // a current observer is fetched from the root view.
        if((viewTreeObserver == null || !viewTreeObserver.isAlive()) && rootView != null){
            viewTreeObserver = rootView.getViewTreeObserver();
        }
        if (viewTreeObserver != null) viewTreeObserver.addOnGlobalLayoutListener(listener);
    }

    public void onDestroy() {
        rootView = null;
        contentContainer = null;
        viewTreeObserver = null;
    }

    /**
     * Set rootView height to first usable visible display height
     */
    private void possiblyResizeChildOfContent() {

        // After onDestroy the container is null, so a late layout callback does nothing.
        if (contentContainer == null) return;

        contentContainer.getWindowVisibleDisplayFrame(contentAreaOfWindowBounds);
        int usableHeightNow = contentAreaOfWindowBounds.height();
        // Acting only on a change stops requestLayout from retriggering this listener without end;
        // e.g. 1920 to 1100 when the keyboard opens resizes once, and later passes at 1100 are
        // skipped.
        if (usableHeightNow != usableHeightPrevious) {
            rootViewLayout.height = usableHeightNow;
            // layout places the view at the frame bounds at once, and requestLayout makes the new
            // height apply on the next pass.
            rootView.layout(contentAreaOfWindowBounds.left, contentAreaOfWindowBounds.top, contentAreaOfWindowBounds.right, contentAreaOfWindowBounds.bottom);
            rootView.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

}
