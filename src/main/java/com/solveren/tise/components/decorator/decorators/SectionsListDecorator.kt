package com.solveren.tise.components.decorator.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.components.decorator.OffsetDrawerHolder

/**
 * Item decoration of the sections list: each item's offsets come from the drawer registered for
 * its view type. With several holders for one view type, the last one added wins. Items whose view
 * type has no drawer, or that are not laid out by a GridLayoutManager, keep no offsets.
 */
class SectionsListDecorator(
    offsetDrawers: List<OffsetDrawerHolder>,
    private val listCallbacks: ListCallbacks
) : RecyclerView.ItemDecoration() {

    private val drawersByViewType = offsetDrawers.associate { it.identifier to it.offsetDrawer }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val adapter = parent.adapter ?: return
        val drawer = drawersByViewType[adapter.getItemViewType(position)] ?: return
        val layoutParams = view.layoutParams as? GridLayoutManager.LayoutParams ?: return

        drawer.applyOffsets(
            listCallbacks.getListSize(position),
            listCallbacks.getListPosition(position),
            position,
            outRect,
            view,
            parent,
            state,
            layoutParams
        )
    }

    /**
     * Tells, for an adapter position, the item's position within its section's list and that
     * list's size.
     */
    interface ListCallbacks {
        fun getListPosition(adapterPosition: Int): Int
        fun getListSize(adapterPosition: Int): Int
    }
}
