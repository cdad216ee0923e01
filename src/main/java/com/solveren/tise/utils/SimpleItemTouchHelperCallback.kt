/*
 * Backs an ItemTouchHelper that reorders a RecyclerView's items by long-press drag and passes each
 * move to the adapter. Callers mark positions in two collections: items that may not be picked up,
 * and, for each item, targets it may not be dropped on. getMovementFlags and canDropOver check
 * these on every drag step. The stored numbers are adapter positions at the time they were added
 * and aren't shifted as items move, so they must be cleared and re-added after the list changes to
 * stay right.
 */
package com.solveren.tise.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the items of an [ItemTouchHelperAdapter] be reordered by dragging. Items at disabled
 * positions can't be dragged, and an item can't be dropped on a position disabled as a target for
 * it. Swiping is off. Views that are [ItemTouchHelperViewHolder]s are told when a drag starts and
 * ends.
 */
class SimpleItemTouchHelperCallback(private val adapter: ItemTouchHelperAdapter) : ItemTouchHelper.Callback() {

    /**
     * Adapter positions that can't be dragged and, per canDropOver, can't be dropped on either.
     */
    private val disabledItemPositions = mutableSetOf<Int>()

    /**
     * Item position to the target positions it may not be dropped on.
     */
    private val disabledTargetPositions = mutableMapOf<Int, MutableSet<Int>>()

    /**
     * Empties both collections; call it before adding positions for new list contents.
     */
    fun clearDisabledItemPositions() {
        disabledItemPositions.clear()
        disabledTargetPositions.clear()
    }

    fun addItemPositionAsDisabled(position: Int) {
        disabledItemPositions.add(position)
    }

    /**
     * getOrPut creates the set on first use, so several targets can be added for one position; the
     * set ignores duplicates.
     */
    fun addTargetDisabledPosition(position: Int, targetPosition: Int) {
        disabledTargetPositions.getOrPut(position) { mutableSetOf() }.add(targetPosition)
    }

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Zero flags means ItemTouchHelper never starts a drag for this holder.
        if (viewHolder.bindingAdapterPosition in disabledItemPositions) return 0
        val layoutManager = recyclerView.layoutManager
        // Grids drag in all four directions, horizontal lists left and right, and anything else up
        // and down. GridLayoutManager is checked first because it extends LinearLayoutManager.
        val dragFlags = when {
            layoutManager is GridLayoutManager ->
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            layoutManager is LinearLayoutManager && layoutManager.orientation == RecyclerView.HORIZONTAL ->
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            else -> ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        // The swipe flags are zero, matching isItemViewSwipeEnabled.
        return makeMovementFlags(dragFlags, 0)
    }

    override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = current.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // Example: with item 2 disabled and target 3 disabled for item 0, dragging item 0 can't
        // drop on 2 or 3 but can drop on 1.
        return to !in disabledItemPositions && disabledTargetPositions[from]?.contains(to) != true
    }

    /**
     * The adapter's return value decides whether ItemTouchHelper treats the move as done.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)

    /**
     * Not reached while swiping is off and the swipe flags are zero.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemDismiss(viewHolder.bindingAdapterPosition)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Only a non-idle state, meaning a drag has started, notifies the holder. The idle call
        // carries no holder, so the end of a drag is reported in clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            (viewHolder as? ItemTouchHelperViewHolder)?.onItemSelected()
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        (viewHolder as? ItemTouchHelperViewHolder)?.onItemClear()
    }
}
