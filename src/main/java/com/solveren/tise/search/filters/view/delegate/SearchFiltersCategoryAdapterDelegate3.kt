/*
 * Binds category tree nodes at depth 3 through the shared base delegate, returning an inset
 * multiplier of 2 and a zero vertical content margin.
 */
package com.solveren.tise.search.filters.view.delegate

import android.content.Context
import com.solveren.tise.search.filters.data.CategoryFilterNode
import com.solveren.tise.widgets.expandablerecyclerview.ExpandableTreeNode

class SearchFiltersCategoryAdapterDelegate3(
    callback: AbsSearchFiltersCategoryAdapterDelegate.Callback,
) : AbsSearchFiltersCategoryAdapterDelegate(callback) {

    override fun isForViewType(items: List<ExpandableTreeNode<CategoryFilterNode>>, position: Int): Boolean {
        return items[position].depth() == 3
    }

    /**
     * This is one step deeper than depth 2, so it takes one more multiple of the inset: depth 3
     * gives 2.
     */
    override fun getInsetMultiplier(): Int {
        return 2
    }

    override fun getVerticalMarginForContentLayout(context: Context): Int {
        return 0
    }
}
