/*
 * Computes item offsets for a two-column grid. It resolves three dimension resources from the
 * parent and places the first row with no top spacing unless forced. Edge columns get horizontal
 * padding and inner edges share the between-item gap. Items in the last row also get a bottom gap.
 */
package com.solveren.tise.components.decorator.drawer.offset.sectionslist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.R
import com.solveren.tise.components.decorator.drawer.offset.OffsetDrawer
import com.solveren.tise.kotlinext.getDimensionPixelSize
import kotlin.math.ceil

/**
 * If [forceTopSpacingAtFirstRow], then the top spacing will be set also into items at first row.
 */
class GridOffsetDrawer(
        private val horSpacingId: Int = R.dimen._16px, private val verticalSpacingId: Int = R.dimen._16px,
        private val spacingBetweenId: Int = R.dimen._12px, private val forceTopSpacingAtFirstRow: Boolean = false
) : OffsetDrawer {

    override fun applyOffsets(
            listSize: Int, listPosition: Int, position: Int, outRect: Rect,
            view: View, parent: RecyclerView, state: RecyclerView.State, layoutParams: GridLayoutManager.LayoutParams
    ) {
        val spacingBetween = parent.getDimensionPixelSize(spacingBetweenId)
        val verticalSpacing = parent.getDimensionPixelSize(verticalSpacingId)
        val horSpacing = parent.getDimensionPixelSize(horSpacingId)

        // listPosition 0 and 1 form the first row, so they get no top spacing unless
        // forceTopSpacingAtFirstRow is set.
        outRect.top = if (listPosition in 0..1 && !forceTopSpacingAtFirstRow) 0 else verticalSpacing

        val itemsInRowCount = layoutParams.spanSize
        // Example with spacingBetween 12 and spanSize 2: spanIndex 0 gives column 0, with left
        // horSpacing and right 1*12/2 = 6. spanIndex 2 gives column 1, with left 12 - 1*12/2 = 6
        // and right horSpacing. The two inner edges add up to the full 12px gap.
        val columnInRowAt = layoutParams.spanIndex / 2
        outRect.left = when (columnInRowAt) {
            0 -> horSpacing
            else -> spacingBetween - columnInRowAt * spacingBetween / itemsInRowCount
        }
        outRect.right = when (columnInRowAt) {
            1 -> horSpacing
            else -> (columnInRowAt + 1) * spacingBetween / itemsInRowCount
        }

        // Items in the last row get bottom spacing
        if (listPosition / 2 == ceil((listSize.toDouble() / 2)).toInt() - 1) {
            outRect.bottom = spacingBetween
        }
    }

}
