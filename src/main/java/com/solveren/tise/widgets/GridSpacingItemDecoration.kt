/*
 * Spaces the items of a RecyclerView grid so that every horizontal gap comes out the same width.
 * The Builder derives the span count and the horizontal spacing from the container width, and
 * build passes its getters to the private constructor. getItemOffsets then splits that spacing
 * between each item's left and right sides, including the outer edges when includeEdge is set.
 */
package com.solveren.tise.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    val spanCount: Int,
    val horizontalSpacing: Int,
    val verticalSpacing: Int,
    val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    class Builder(private val totalWidth: Int) {
        private var _spanCount = -1
        private var _horizontalSpacing = 0
        private var _verticalSpacing = 0
        private var offsetToEnsureSpacing = 0
        private var _includeEdge = false
        private var itemSize = -1
        private var horizontalMargin = -1
        private var horizontalItemSpacing = -1
        private var mostSpan = -1

        fun getSpanCount() = _spanCount

        fun getHorizontalSpacing() = _horizontalSpacing

        fun getVerticalSpacing() = _verticalSpacing

        /**
         * When no horizontal margin is given, edges are always included, which matches the span +
         * 1 divisor used in build.
         */
        fun getIncludeEdge() = horizontalMargin == -1 || _includeEdge

        fun withSpanCount(spanCount: Int) = apply {
            this._spanCount = spanCount
        }

        fun withOffsetToEnsureSpacing(offsetToEnsureSpacing: Int) = apply {
            this.offsetToEnsureSpacing = offsetToEnsureSpacing
        }

        fun withFixedItemSize(itemSize: Int) = apply {
            this.itemSize = itemSize
        }

        fun withFixedItemSpacing(spacing: Int) = apply {
            this.horizontalItemSpacing = spacing
            this._verticalSpacing = spacing
        }

        fun withFixedVerticalSpacing(spacing: Int) = apply {
            this._verticalSpacing = spacing
        }

        fun withFixedItemHorizontalSpacing(spacing: Int) = apply {
            this.horizontalItemSpacing = spacing
        }

        fun withHorizontalMargin(horizontalMargin: Int) = apply {
            this.horizontalMargin = horizontalMargin
        }

        fun withMostSpan(mostSpan: Int) = apply {
            this.mostSpan = mostSpan
        }

        fun withIncludeEdge() = apply {
            this._includeEdge = true
        }

        fun build(): GridSpacingItemDecoration {
            // The margin is taken off both sides, and the unset value -1 counts as 0.
            val availableWidth = totalWidth - ((horizontalMargin.coerceAtLeast(0) * 2))
            if (itemSize > 0) {
                if (_spanCount == -1) {
                    // Fits as many fixed-size items as the width allows, then caps the count at
                    // mostSpan if it is set. For example, 960 available with items of 300 gives 3
                    // columns.
                    _spanCount = (availableWidth - offsetToEnsureSpacing) / itemSize
                    if (mostSpan != -1) {
                        _spanCount = _spanCount.coerceAtMost(mostSpan)
                    }
                }
                // The leftover width is shared among the gaps. With a margin and no edges, only
                // the span - 1 inner gaps count (at least 1); otherwise span + 1 gaps count,
                // including both edges. For example, (960 - 900) over 2 gaps gives 30.
                val horizontalSpacing =
                    (availableWidth - (itemSize * _spanCount)) / (if (horizontalMargin != -1 && !_includeEdge) {
                        (_spanCount - 1).coerceAtLeast(1)
                    } else {
                        _spanCount + 1
                    })

                _horizontalSpacing = horizontalSpacing
            } else if (horizontalItemSpacing > 0) {
                if (_spanCount == -1) {
                    throw IllegalArgumentException("spanCount must be set if fixedItemSpacing is set")
                }

                // For example, a spacing of 12 with 4 columns gives 9, which getItemOffsets then
                // applies to every inner gap and to both edges.
                _horizontalSpacing = if (_includeEdge) {
                    // space = x(spanCount - 1) / spanCount
                    horizontalItemSpacing * (_spanCount - 1) / _spanCount
                } else {
                    horizontalItemSpacing
                }
            }

            return GridSpacingItemDecoration(this)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // The column is derived from the adapter position alone, treating each item as one cell.
        val column = position % spanCount

        if (includeEdge) {
            // With spacing 15 and 3 columns, the columns get left/right offsets of 15/5, 10/10 and
            // 5/15, so both edges and both inner gaps are 15.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount
            outRect.right = (column + 1) * horizontalSpacing / spanCount
            if (verticalSpacing > 0) {
                // Only the first row gets a top offset, while every item gets a bottom one, so
                // rows are separated by a single vertical gap.
                if (position < spanCount) {
                    outRect.top = verticalSpacing
                }
                outRect.bottom = verticalSpacing
            }
        } else {
            // With spacing 30 and 3 columns, the columns get 0/20, 10/10 and 20/0, so the outer
            // edges are 0 and the inner gaps 30; only rows after the first get top spacing.
            outRect.left = column * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
            if (verticalSpacing > 0 && position >= spanCount) {
                outRect.top = verticalSpacing
            }
        }
    }

    private constructor(builder: Builder) : this(
        builder.getSpanCount(),
        builder.getHorizontalSpacing(),
        builder.getVerticalSpacing(),
        builder.getIncludeEdge()
    )

    companion object {
        // Copies the four values into a new decoration instance.
        fun fromItemDecoration(itemDecoration: GridSpacingItemDecoration): GridSpacingItemDecoration {
            return GridSpacingItemDecoration(
                itemDecoration.spanCount,
                itemDecoration.horizontalSpacing,
                itemDecoration.verticalSpacing,
                itemDecoration.includeEdge
            )
        }
    }
}
