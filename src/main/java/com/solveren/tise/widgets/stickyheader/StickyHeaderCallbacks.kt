/*
 * Hooks the sticky-header decorator uses to map items to header positions, create and bind its
 * single header view, offset a push and report header clicks.
 */
package com.solveren.tise.widgets.stickyheader

import android.view.View

import androidx.recyclerview.widget.RecyclerView

interface StickyHeaderCallbacks {

    fun getHeaderPositionForItem(itemPosition: Int): Int

    fun getVerticalOffset(preOverlappedPosition: Int, overlappedPosition: Int): Int

    fun onBindHeaderView(view: View, headerPosition: Int)

    fun onCreateHeaderView(parent: RecyclerView): View

    fun onCurrentHeaderClicked()

    fun onNextHeaderClicked()

}
