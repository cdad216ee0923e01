/*
 * Binds category tree nodes at depth 8, the deepest level matched by the numbered delegates, with
 * an inset multiplier of 7 and a zero vertical content margin.
 */
package com.solveren.tise.search.filters.view.delegate

import android.content.Context
import com.solveren.tise.search.filters.data.CategoryFilterNode
import com.solveren.tise.widgets.expandablerecyclerview.ExpandableTreeNode

class SearchFiltersCategoryAdapterDelegate8(
    callback: AbsSearchFiltersCategoryAdapterDelegate.Callback
) : AbsSearchFiltersCategoryAdapterDelegate(callback) {

    override fun isForViewType(items: List<ExpandableTreeNode<CategoryFilterNode>>, position: Int): Boolean {
        // No numbered delegate here checks a depth above 8.
        return items[position].depth() == 8
    }

    override fun getInsetMultiplier(): Int {
        return 7
    }

    override fun getVerticalMarginForContentLayout(context: Context): Int {
        return 0
    }
}
