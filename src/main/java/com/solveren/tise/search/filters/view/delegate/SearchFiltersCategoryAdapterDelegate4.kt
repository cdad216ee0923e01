/*
 * Binds category tree nodes at depth 4 through the shared base delegate, returning an inset
 * multiplier of 3 and a zero vertical content margin.
 */
package com.solveren.tise.search.filters.view.delegate

import android.content.Context
import com.solveren.tise.search.filters.data.CategoryFilterNode
import com.solveren.tise.widgets.expandablerecyclerview.ExpandableTreeNode

class SearchFiltersCategoryAdapterDelegate4(
    callback: AbsSearchFiltersCategoryAdapterDelegate.Callback,
) : AbsSearchFiltersCategoryAdapterDelegate(callback) {

    override fun isForViewType(items: List<ExpandableTreeNode<CategoryFilterNode>>, position: Int): Boolean {
        return items[position].depth() == 4
    }

    /**
     * Following depth minus one, depth 4 gives 3, one more than the delegate for depth 3.
     */
    override fun getInsetMultiplier(): Int {
        return 3
    }

    override fun getVerticalMarginForContentLayout(context: Context): Int {
        return 0
    }
}
