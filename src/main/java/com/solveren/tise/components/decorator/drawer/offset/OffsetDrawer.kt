/*
 * Defines the per-item contract that spacing drawers implement. A caller passes the list size, the
 * item's positions, the parent, the state and the grid layout params. The drawer then writes pixel
 * offsets into outRect.
 */
package com.solveren.tise.components.decorator.drawer.offset

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.components.decorator.drawer.Drawer

interface OffsetDrawer : Drawer {
    /**
     * The shown implementations use listPosition for row logic and the adapter position for item
     * lookups.
     */
    fun applyOffsets(
        listSize: Int,
        listPosition: Int,
        position: Int,
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        layoutParams: GridLayoutManager.LayoutParams
    )
}
