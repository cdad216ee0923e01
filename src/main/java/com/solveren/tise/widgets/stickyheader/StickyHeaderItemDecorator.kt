/*
 * Draws one header view pinned over the top of a RecyclerView and slides it upward when an item
 * from the next section reaches it. configure must run first: it creates the header through the
 * callbacks and measures it on the next global layout. On each frame, onDrawOver finds the child
 * under the header's bottom edge and compares its header position with that of the item before it.
 * Depending on the result, the header is rebound and drawn in place or translated upward. The
 * heights recorded while drawing let onHeaderClicked send a tap to the current or the next header.
 */
package com.solveren.tise.widgets.stickyheader

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderItemDecorator(private val recyclerView: RecyclerView, private val callbacks: StickyHeaderCallbacks) :
    RecyclerView.ItemDecoration() {

    /**
     * Set each frame from the height of the child in contact, not from the header view.
     */
    private var headerHeight = 0f
    /**
     * Fallback for frames where no child spans the header's bottom edge.
     */
    private var lastViewOverlappedByHeader: View? = null
    private var currentStickyPosition = -1
    private var currentStickyHeaderView: View? = null
    /**
     * The header's visible bottom: headerHeight when drawn in place, dy + headerHeight while
     * pushed.
     */
    private var currentHeaderHeight = 0f

    fun configure() {
        // Removing first keeps repeated configure calls from registering this decoration twice.
        recyclerView.removeItemDecoration(this)
        currentStickyHeaderView = callbacks.onCreateHeaderView(recyclerView)
        fixLayoutSize()
        recyclerView.addItemDecoration(this)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val layoutManager = parent.layoutManager ?: return

        val topChildPosition: Int
        topChildPosition = if (layoutManager is LinearLayoutManager) {
            layoutManager.findFirstVisibleItemPosition()
        } else {
            val child = parent.getChildAt(0)
            child?.let { parent.getChildAdapterPosition(it) } ?: -1
        }

        if (topChildPosition == -1) {
            return
        }

        val currentStickyHeaderView = currentStickyHeaderView ?: return
        var viewInContact: View? = getChildInContact(parent, currentStickyHeaderView.bottom)

        if (viewInContact == null) {
            viewInContact = lastViewOverlappedByHeader
            if (viewInContact == null) {
                viewInContact = layoutManager.findViewByPosition(topChildPosition)
            }
        }

        if (viewInContact == null) {
            return
        }

        headerHeight = viewInContact.height.toFloat()
        lastViewOverlappedByHeader = viewInContact

        val childInContactAdapterPosition = parent.getChildAdapterPosition(viewInContact)
        val nextTopPosition: Int
        val currentTopPosition: Int

        // Position 0 has no previous item, so both positions fall back to the top child's header,
        // which forces an in-place draw.
        if (childInContactAdapterPosition > 0) {
            nextTopPosition = callbacks.getHeaderPositionForItem(childInContactAdapterPosition)
            currentTopPosition = callbacks.getHeaderPositionForItem(childInContactAdapterPosition - 1)
        } else {
            currentTopPosition = callbacks.getHeaderPositionForItem(topChildPosition)
            nextTopPosition = currentTopPosition
        }

        if (currentTopPosition == -1) {
            return
        }

        // Example: the contact child at 12 maps to header 12 and item 11 maps to header 5; they
        // differ, so the header is pushed if shouldMoveHeader agrees.
        if (currentTopPosition != nextTopPosition && shouldMoveHeader(viewInContact)) {
            updateStickyHeader(topChildPosition, childInContactAdapterPosition)
            // The callback offset is applied only when the two header positions are adjacent.
            val extraDy: Int = if ((nextTopPosition - currentTopPosition) == 1) {
                callbacks.getVerticalOffset(currentTopPosition, nextTopPosition)
            } else {
                0
            }

            moveHeader(c, viewInContact, extraDy)
        } else {
            updateStickyHeader(topChildPosition, -1)
            drawHeader(c)
        }
    }

    private fun shouldMoveHeader(viewOverlappedByHeader: View): Boolean {
        // True when 0 <= top <= height; e.g. height 60, top 40 gives relativeOffset -20, so the
        // header moves.
        val relativeOffset = viewOverlappedByHeader.top - viewOverlappedByHeader.height
        return viewOverlappedByHeader.top >= 0 && relativeOffset <= 0
    }

    private fun updateStickyHeader(topChildPosition: Int, contactChildPosition: Int) {
        // The header is rebound whenever its position is not -1, and the position is cached in
        // currentStickyPosition.
        val headerPosition = callbacks.getHeaderPositionForItem(topChildPosition)

        if (headerPosition != currentStickyPosition && headerPosition != -1) {
            // Requires configure to have created the header view first.
            callbacks.onBindHeaderView(currentStickyHeaderView!!, headerPosition)
            currentStickyPosition = headerPosition
        } else if (headerPosition != -1) {
            callbacks.onBindHeaderView(currentStickyHeaderView!!, headerPosition)
        }
    }

    private fun drawHeader(c: Canvas) {
        currentHeaderHeight = headerHeight
        c.save()
        c.translate(0f, 0f)
        currentStickyHeaderView?.draw(c)
        c.restore()
    }

    private fun moveHeader(c: Canvas, nextHeader: View, extraDy: Int) {
        c.save()
        // Example: next top 40, height 60, extraDy 0 gives dy -20, so the header is drawn 20 px
        // above the top.
        val dy = (nextHeader.top - nextHeader.height + extraDy).toFloat()
        currentHeaderHeight = dy + headerHeight
        c.translate(0f, dy)
        currentStickyHeaderView?.draw(c)
        c.restore()
    }

    private fun getChildInContact(parent: RecyclerView, contactPoint: Int): View? {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // Returns the first child in layout order with top <= contactPoint < bottom.
            if (child.bottom > contactPoint) {
                if (child.top <= contactPoint) {
                    return child
                }
            }
        }
        return null
    }

    private fun fixLayoutSize() {
        val listener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                // Removed on the first callback, so the header is measured once and is not
                // remeasured on later size changes.
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val widthSpec =
                    View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY)
                val heightSpec =
                    View.MeasureSpec.makeMeasureSpec(recyclerView.height, View.MeasureSpec.UNSPECIFIED)
                val headerView = currentStickyHeaderView ?: return

                val childWidthSpec = ViewGroup.getChildMeasureSpec(
                    widthSpec,
                    recyclerView.paddingLeft + recyclerView.paddingRight,
                    headerView.layoutParams.width
                )
                val childHeightSpec = ViewGroup.getChildMeasureSpec(
                    heightSpec,
                    recyclerView.paddingTop + recyclerView.paddingBottom,
                    headerView.layoutParams.height
                )
                headerView.measure(childWidthSpec, childHeightSpec)
                // Laid out at the origin; its on-screen position comes only from the canvas
                // translation.
                headerView.layout(0, 0, headerView.measuredWidth, headerView.measuredHeight)
            }
        }

        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    fun onHeaderClicked(y: Float) {
        // While the next header pushes the current one up, clicks above the current header's visible bottom belong to it
        if (currentHeaderHeight == headerHeight) {
            callbacks.onCurrentHeaderClicked()
        } else if (y < currentHeaderHeight) {
            callbacks.onCurrentHeaderClicked()
        } else {
            callbacks.onNextHeaderClicked()
        }
    }
}
