package com.solveren.tise.utils

/**
 * Interface to notify an adapter of relevant callbacks from [ItemTouchHelper.Callback].
 */
interface ItemTouchHelperAdapter {
    /**
     * Called when an item has been dragged far enough to trigger a move. This is called every time
     * an item is shifted, and *not* at the end of a "drop" event.
     * <br></br>
     * <br></br>
     * Implementations should call [androidx.recyclerview.widget.RecyclerView.Adapter.notifyItemMoved] after
     * adjusting the underlying data to reflect this move.
     *
     * @param fromPosition The start position of the moved item.
     * @param toPosition   Then resolved position of the moved item.
     *
     * @return True if the item was moved to the new adapter position.
     *
     * @see androidx.recyclerview.widget.RecyclerView.ViewHolder.getAdapterPosition
     */
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    /**
     * Called when an item has been dismissed by a swipe.
     * <br></br>
     * <br></br>
     * Implementations should call [androidx.recyclerview.widget.RecyclerView.Adapter.notifyItemRemoved] after
     * adjusting the underlying data to reflect this removal.
     *
     * @param position The position of the item dismissed.
     *
     * @see androidx.recyclerview.widget.RecyclerView.ViewHolder.getAdapterPosition
     */
    fun onItemDismiss(position: Int)
}
