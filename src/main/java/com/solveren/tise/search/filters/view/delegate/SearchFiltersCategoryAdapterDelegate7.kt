/*
 * Binds category tree nodes at depth 7 through the shared base delegate, returning an inset
 * multiplier of 6 and a zero vertical content margin.
 */
package com.solveren.tise.search.filters.view.delegate

import android.content.Context
import com.solveren.tise.search.filters.data.CategoryFilterNode
import com.solveren.tise.widgets.expandablerecyclerview.ExpandableTreeNode

class SearchFiltersCategoryAdapterDelegate7(
    callback: AbsSearchFiltersCategoryAdapterDelegate.Callback
) : AbsSearchFiltersCategoryAdapterDelegate(callback) {

    override fun isForViewType(items: List<ExpandableTreeNode<CategoryFilterNode>>, position: Int): Boolean {
        return items[position].depth() == 7
    }

    /**
     * Depth 7 minus one gives 6, one step less than the deepest delegate in this set.
     */
    override fun getInsetMultiplier(): Int {
        return 6
    }

    override fun getVerticalMarginForContentLayout(context: Context): Int {
        return 0
    }
}
