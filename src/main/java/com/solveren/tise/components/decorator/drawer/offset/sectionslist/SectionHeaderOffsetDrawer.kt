/*
 * Sets the top offset of section header items only, by looking up the header and its neighbouring
 * items in the adapter. The first header's spacing depends on the item after it. Later headers
 * depend on the item before them and on their title.
 */
package com.solveren.tise.components.decorator.drawer.offset.sectionslist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.adapters.delegates.SectionHeader
import com.solveren.tise.components.decorator.drawer.offset.OffsetDrawer
import com.solveren.tise.domain.model.cards.Content
import com.solveren.tise.kotlinext.getDimensionPixelSize

open class SectionHeaderOffsetDrawer(
        private val spacingResIdIfHeaderEmpty: Int = R.dimen._16px, private val spacingResId: Int = R.dimen.nearly_0dp
) : OffsetDrawer {

    override fun applyOffsets(
            listSize: Int, listPosition: Int, position: Int, outRect: Rect,
            view: View, parent: RecyclerView, state: RecyclerView.State, layoutParams: GridLayoutManager.LayoutParams
    ) {
        // It returns without changing outRect when the adapter is not an AnyListAdapter or the
        // item is not a SectionHeader.
        val adapter = parent.adapter as? AnyListAdapter ?: return
        val item = adapter.getItem(position) as? SectionHeader ?: return
        val previousItem = adapter.getItem(position - 1)
        val firstItem = adapter.getItem(1)

        // At position 0, a SectionTip at index 1 gives nearly_0dp. Otherwise an empty header uses
        // spacingResIdIfHeaderEmpty and a non-empty one uses spacingResId. At later positions, a
        // preceding SectionTip gives nearly_0dp. A header whose title equals the localized
        // similar-ads string gets _16px, and any other header gets _32px.
        outRect.top = parent.getDimensionPixelSize(when (position) {
            0 -> when (firstItem) {
                is Content.SectionTip -> R.dimen.nearly_0dp
                else -> if (item.isEmpty()) spacingResIdIfHeaderEmpty else spacingResId
            }
            else -> when (previousItem) {
                is Content.SectionTip -> R.dimen.nearly_0dp
                else -> if (item.title == parent.context.getString(R.string.similar_ads_section_title)) R.dimen._16px else R.dimen._32px
            }
        })
    }

}
