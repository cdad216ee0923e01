/*
 * Binds category tree nodes at depth 6 through the shared base delegate, returning an inset
 * multiplier of 5 and a zero vertical content margin.
 */
package com.solveren.tise.search.filters.view.delegate

import android.content.Context
import com.solveren.tise.search.filters.data.CategoryFilterNode
import com.solveren.tise.widgets.expandablerecyclerview.ExpandableTreeNode

class SearchFiltersCategoryAdapterDelegate6(
    callback: AbsSearchFiltersCategoryAdapterDelegate.Callback
) : AbsSearchFiltersCategoryAdapterDelegate(callback) {

    override fun isForViewType(items: List<ExpandableTreeNode<CategoryFilterNode>>, position: Int): Boolean {
        return items[position].depth() == 6
    }

    /**
     * Depth 6 minus one gives 5; only delegate 1 differs in margin, not in this rule.
     */
    override fun getInsetMultiplier(): Int {
        return 5
    }

    override fun getVerticalMarginForContentLayout(context: Context): Int {
        return 0
    }
}
