/*
 * Reports the snap target position that PagerSnapHelper picks to an optional listener, then
 * returns that position unchanged.
 */
package com.solveren.tise.widgets

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class TisePagerSnapHelper : PagerSnapHelper() {
   private var mPageChangedListener : PageChangedListener? = null

    /**
     * The listener runs before the snap scroll starts and may receive RecyclerView.NO_POSITION
     * when no target is found.
     */
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val position : Int = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        mPageChangedListener?.onPageChanged(position)
        return position
    }

    fun setPageChangedListener(listener : PageChangedListener){
        mPageChangedListener = listener
    }

    //interface to listen when the snap target page is found on scroll of the RecyclerView
    interface PageChangedListener {
        fun onPageChanged(position : Int)
    }


}
