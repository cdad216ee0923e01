/*
 * Wraps a view in an inflated coordinator layout as a Material bottom sheet and reports the
 * sheet's state changes through Callback. wrapInBottomSheet() inflates the container, and
 * prepareBottomSheet() attaches the content and configures the BottomSheetBehavior. The sheet
 * starts collapsed and expands once the content is laid out. mBottomSheetCallback turns behavior
 * state changes into Callback calls and keeps the last two states to recognise a hide by dragging.
 * hideBottomSheet() acts on the behavior from the most recent wrap, so a wrap must happen first.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solveren.tise.R
import com.solveren.tise.kotlinext.inflate

class BottomSheetWrapper(private val callback: Callback) {

    private lateinit var mBehavior: BottomSheetBehavior<FrameLayout>
    /**
     * These hold the two states before the current one and are updated only after each change is
     * handled.
     */
    private var mLastState: Int? = null
    private var mSecondLastState: Int? = null

    /**
     * Every hook is an empty default, so a subclass overrides only the ones it needs.
     */
    abstract class Callback {
        open fun onHideBottomSheet() {
        }

        open fun onExpandBottomSheet() {
        }

        open fun onHideByDragging() {
        }

        open fun onTouchOutside() {
        }
    }

    private val mBottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                // Both fields still hold earlier states here. A released drag gives DRAGGING,
                // SETTLING, HIDDEN, so at HIDDEN the state two back is DRAGGING, and
                // onHideByDragging() runs before onHideBottomSheet().
                mSecondLastState?.let {
                    if (it == BottomSheetBehavior.STATE_DRAGGING) {
                        callback.onHideByDragging()
                    }
                }
                callback.onHideBottomSheet()
            } else if (BottomSheetBehavior.STATE_EXPANDED == newState) {
                callback.onExpandBottomSheet()
            }

            mSecondLastState = mLastState
            mLastState = newState
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    fun hideBottomSheet() {
        // Throws if no sheet has been wrapped yet, because mBehavior is set only in
        // prepareBottomSheet().
        if (BottomSheetBehavior.STATE_HIDDEN != mBehavior.state) {
            mBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    private fun prepareBottomSheet(context: Context,
                           bottomSheet: FrameLayout,
                           view: View,
                           coordinator: CoordinatorLayout,
                           peekHeight: Int,
                           isDraggable: Boolean,
                           cancelOnTouchOutside: Boolean) {

        mBehavior = BottomSheetBehavior.from(bottomSheet)
        with (mBehavior) {
            // Removing first keeps this callback registered only once on the behavior.
            removeBottomSheetCallback(mBottomSheetCallback)
            addBottomSheetCallback(mBottomSheetCallback)

            // The default of -1 keeps the behavior's own peek height.
            if (peekHeight != -1) {
                this.peekHeight = peekHeight
            }
            // Hideable is needed to reach STATE_HIDDEN, and skipCollapsed makes an expanded sheet
            // hide rather than stop at collapsed.
            isHideable = true
            skipCollapsed = true
            this.isDraggable = isDraggable
            state = BottomSheetBehavior.STATE_COLLAPSED
        }

        bottomSheet.setBackgroundColor(ContextCompat.getColor(context,
                android.R.color.transparent))
        bottomSheet.addView(view)

        // Expand the sheet once its content has been laid out
        view.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed first, so the sheet expands after the first layout only and not
                        // on every later one.
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
        )

        coordinator.findViewById<View>(R.id.touch_outside).setOnClickListener {
            callback.onTouchOutside()
            // The callback hears every outside tap; cancelOnTouchOutside decides only whether the
            // sheet also hides.
            if (cancelOnTouchOutside) {
                hideBottomSheet()
            }
        }
    }

    // public interface

    fun wrapInBottomSheet(context: Context,
                          view: View,
                          peekHeight: Int = -1,
                          isDraggable: Boolean = true,
                          cancelOnTouchOutside: Boolean = true): View {

        // The container is not attached to any parent; the caller adds the returned view to its
        // own hierarchy.
        val container = View.inflate(context, R.layout.design_bottom_sheet_dialog, null) as ViewGroup
        val coordinator = container.findViewById<CoordinatorLayout>(R.id.coordinator)
        val bottomSheet = coordinator.findViewById<FrameLayout>(R.id.design_bottom_sheet)

        prepareBottomSheet(context, bottomSheet, view, coordinator, peekHeight, isDraggable,
                cancelOnTouchOutside)
        return container
    }

    /**
     * Same as the overload above, except that the content is inflated from a layout resource.
     */
    fun wrapInBottomSheet(context: Context,
                          @LayoutRes layoutResId: Int,
                          peekHeight: Int = -1,
                          isDraggable: Boolean = true,
                          cancelOnTouchOutside: Boolean = true): View {

        val container = View.inflate(context, R.layout.design_bottom_sheet_dialog, null) as ViewGroup
        val coordinator = container.findViewById<CoordinatorLayout>(R.id.coordinator)
        val bottomSheet = coordinator.findViewById<FrameLayout>(R.id.design_bottom_sheet)

        val view: View = coordinator.inflate(layoutResId)

        prepareBottomSheet(context, bottomSheet, view, coordinator, peekHeight, isDraggable,
                cancelOnTouchOutside)
        return container
    }
}
