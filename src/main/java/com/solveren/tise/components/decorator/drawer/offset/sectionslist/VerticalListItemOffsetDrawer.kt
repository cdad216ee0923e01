/*
 * Spaces items of a single-column vertical list. Both sides get the same horizontal inset, and the
 * gap between items comes only from each item's top offset. The bottom offset is always zero.
 */
package com.solveren.tise.components.decorator.drawer.offset.sectionslist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.R
import com.solveren.tise.components.decorator.drawer.offset.OffsetDrawer
import com.solveren.tise.kotlinext.getDimensionPixelSize

class VerticalListItemOffsetDrawer(
        private val noTopSpacingAtFirstRow: Boolean, private val spacingBetweenId: Int = R.dimen._20px,
        private val topSpacingId: Int = R.dimen._10px, private val horizontalSpacingId: Int = R.dimen._0dp
) : OffsetDrawer {

    override fun applyOffsets(
            listSize: Int, listPosition: Int, position: Int, outRect: Rect,
            view: View, parent: RecyclerView, state: RecyclerView.State, layoutParams: GridLayoutManager.LayoutParams
    ) {
        val spacingBetween = parent.getDimensionPixelSize(spacingBetweenId)
        val topSpacing = parent.getDimensionPixelSize(topSpacingId)

        val horizontalSpacing = parent.getDimensionPixelSize(horizontalSpacingId)
        outRect.left = horizontalSpacing
        // The right inset mirrors the left, so the item sits between equal margins.
        outRect.right = outRect.left

        // The first item gets topSpacing, or 0 when noTopSpacingAtFirstRow is set. Every later
        // item gets spacingBetween above it.
        outRect.top = when (listPosition) {
            0 -> if (noTopSpacingAtFirstRow) 0 else topSpacing
            else -> spacingBetween
        }
        // Bottom is reset to 0 because each gap is already supplied by the next item's top offset.
        outRect.bottom = 0
    }

}
