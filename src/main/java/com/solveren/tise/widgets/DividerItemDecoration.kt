/*
 * getItemOffsets reserves room after each item that gets a divider (at the bottom in a vertical
 * list, at the right in a horizontal one), and onDraw paints the divider into that room. Both ask
 * hasDividerAfter, so reserved space and drawn dividers always match, and both size the divider
 * through dividerSize from the drawable's intrinsic height or width.
 */
package com.solveren.tise.widgets

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [divider] between the items of a list laid out in [orientation] (RecyclerView.VERTICAL or
 * HORIZONTAL), inset by [startOffset] and [endOffset] across the list. After the last item a
 * divider is drawn only when [drawAfterLast] is set. A null divider draws nothing.
 */
class DividerItemDecoration(
    private val orientation: Int,
    private val startOffset: Int,
    private val endOffset: Int,
    private val divider: Drawable?,
    private val drawAfterLast: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * One Rect, filled anew for each child in onDraw, so no Rect is created per draw.
     */
    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        if (!hasDividerAfter(view, parent, state)) {
            outRect.setEmpty()
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize(drawable.intrinsicHeight))
        } else {
            outRect.set(0, 0, dividerSize(drawable.intrinsicWidth), 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val layoutManager = parent.layoutManager ?: return
        canvas.save()
        if (orientation == RecyclerView.VERTICAL) {
            // The divider spans the list's inner width minus the offsets; e.g. width 400, padding
            // 16 on each side, startOffset 72 and endOffset 0 give left 88 and right 384.
            val left = parent.paddingLeft + startOffset
            val right = parent.width - parent.paddingRight - endOffset
            val size = dividerSize(drawable.intrinsicHeight)
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (!hasDividerAfter(child, parent, state)) continue
                // Decorated bounds include the room reserved in getItemOffsets, so the divider's
                // far edge is the far edge of that room. Adding translationY (or translationX
                // below) keeps it with an item that is animating.
                layoutManager.getDecoratedBoundsWithMargins(child, bounds)
                val bottom = bounds.bottom + Math.round(child.translationY)
                drawable.setBounds(left, bottom - size, right, bottom)
                drawable.draw(canvas)
            }
        } else {
            val top = parent.paddingTop + startOffset
            val bottom = parent.height - parent.paddingBottom - endOffset
            val size = dividerSize(drawable.intrinsicWidth)
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (!hasDividerAfter(child, parent, state)) continue
                layoutManager.getDecoratedBoundsWithMargins(child, bounds)
                val right = bounds.right + Math.round(child.translationX)
                drawable.setBounds(right - size, top, right, bottom)
                drawable.draw(canvas)
            }
        }
        canvas.restore()
    }

    private fun hasDividerAfter(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // When the adapter position is unknown, the item gets neither space nor a divider.
        if (position == RecyclerView.NO_POSITION) return false
        // E.g. with 5 items, positions 0 to 3 get a divider, and position 4 gets one only with
        // drawAfterLast.
        return drawAfterLast || position < state.itemCount - 1
    }

    /**
     * A shape without an intrinsic size still gets a 1px line.
     */
    private fun dividerSize(intrinsicSize: Int) = if (intrinsicSize > 0) intrinsicSize else 1
}
