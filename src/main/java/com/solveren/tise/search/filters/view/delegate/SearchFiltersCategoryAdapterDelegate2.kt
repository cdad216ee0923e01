/*
 * Binds category tree nodes whose depth() is 2, with an inset multiplier of 1 and no vertical
 * content margin; the rest of the row behavior comes from the base delegate.
 */
package com.solveren.tise.search.filters.view.delegate

import android.content.Context
import com.solveren.tise.search.filters.data.CategoryFilterNode
import com.solveren.tise.widgets.expandablerecyclerview.ExpandableTreeNode

class SearchFiltersCategoryAdapterDelegate2(
    callback: AbsSearchFiltersCategoryAdapterDelegate.Callback,
) : AbsSearchFiltersCategoryAdapterDelegate(callback) {

    override fun isForViewType(items: List<ExpandableTreeNode<CategoryFilterNode>>, position: Int): Boolean {
        // Delegates 1 to 8 each match a different depth, so a node of depth 2 lands here.
        return items[position].depth() == 2
    }

    override fun getInsetMultiplier(): Int {
        return 1
    }

    override fun getVerticalMarginForContentLayout(context: Context): Int {
        return 0
    }

}
