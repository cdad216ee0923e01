/*
 * Binds category tree nodes at depth 5 through the shared base delegate, returning an inset
 * multiplier of 4 and a zero vertical content margin.
 */
package com.solveren.tise.search.filters.view.delegate

import android.content.Context
import com.solveren.tise.search.filters.data.CategoryFilterNode
import com.solveren.tise.widgets.expandablerecyclerview.ExpandableTreeNode

class SearchFiltersCategoryAdapterDelegate5(
    callback: AbsSearchFiltersCategoryAdapterDelegate.Callback
) : AbsSearchFiltersCategoryAdapterDelegate(callback) {

    override fun isForViewType(items: List<ExpandableTreeNode<CategoryFilterNode>>, position: Int): Boolean {
        return items[position].depth() == 5
    }

    /**
     * Depth 5 minus one gives 4, keeping the step of one per level used by delegates 1 to 8.
     */
    override fun getInsetMultiplier(): Int {
        return 4
    }

    override fun getVerticalMarginForContentLayout(context: Context): Int {
        return 0
    }
}
