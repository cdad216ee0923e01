/*
 * Binds category tree nodes whose depth() is 1, reusing AbsSearchFiltersCategoryAdapterDelegate.
 * It supplies an inset multiplier of 0 and a vertical content margin read from the _4px dimension
 * resource.
 */
package com.solveren.tise.search.filters.view.delegate

import android.content.Context
import com.solveren.tise.R
import com.solveren.tise.search.filters.data.CategoryFilterNode
import com.solveren.tise.widgets.expandablerecyclerview.ExpandableTreeNode

class SearchFiltersCategoryAdapterDelegate1(
    callback: AbsSearchFiltersCategoryAdapterDelegate.Callback,
) : AbsSearchFiltersCategoryAdapterDelegate(callback) {

    override fun isForViewType(items: List<ExpandableTreeNode<CategoryFilterNode>>, position: Int): Boolean {
        return items[position].depth() == 1
    }

    /**
     * Across these numbered delegates the multiplier is depth minus one: depth 1 gives 0, and
     * depth 8 gives 7.
     */
    override fun getInsetMultiplier(): Int {
        return 0
    }

    override fun getVerticalMarginForContentLayout(context: Context): Int {
        return context.resources.getDimensionPixelSize(R.dimen._4px)
    }
}
