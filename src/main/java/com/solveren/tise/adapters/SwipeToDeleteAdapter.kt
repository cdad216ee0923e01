/*
 * Swipe-to-delete list adapter: swiping a row removes it from the list at once, queues it as
 * pending and shows an undo snackbar. Pending items go to postDeleteEvent when that snackbar is
 * dismissed for any reason except being replaced by a newer one, or when onPause runs. The inner
 * touch callback is attached along with the adapter, sends swipes to removeItem and paints a
 * background and delete icon behind the sliding row. Callbacks decide which positions may swipe
 * and supply the snackbar.
 */
package com.solveren.tise.adapters

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import java.util.LinkedList

open class SwipeToDeleteAdapter constructor(
    private val context: Context,
    delegatesManager: AdapterDelegatesManager<List<Any>>,
    private val callbacks: Callbacks? = null
) : AnyListAdapter(delegatesManager) {

    /**
     * Removed but not yet committed items. Undo takes from the tail, so the latest removal comes
     * back first.
     */
    private val itemsToBeDeleted: LinkedList<Any> by lazy { LinkedList<Any>() }

    private val snackbarCallback: Snackbar.Callback = object : Snackbar.Callback() {
        // A consecutive dismissal means another swipe replaced this snackbar, so the items stay
        // queued and are committed together on a later dismissal.
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) = when (event) {
            Snackbar.Callback.DISMISS_EVENT_CONSECUTIVE -> { }
            else -> deleteItems()
        }
    }

    override fun removeItem(position: Int) {
        // Positions outside the list, such as the -1 a view holder reports once it has left the
        // adapter, are ignored.
        if(position in 0 until itemCount) {
            showUndoSnackbar(position)
            itemsToBeDeleted.add((items as ArrayList<Any>).removeAt(position))
            notifyItemRemoved(position)
        }
    }

    /**
     * Commits pending deletions at once, so they do not depend on the snackbar being dismissed
     * later.
     */
    fun onPause() = deleteItems()

    private fun deleteItems() {
        if(itemsToBeDeleted.isNotEmpty()) {
            // A copy is passed so clearing the queue next does not empty the list the callback
            // received.
            callbacks?.postDeleteEvent(ArrayList(itemsToBeDeleted))
            itemsToBeDeleted.clear()
        }
    }

    open fun showUndoSnackbar(position: Int) {
        // If no snackbar is supplied, there is no undo. The item stays queued until onPause or a
        // later dismissal. Removing the callback before adding it keeps a reused snackbar from
        // holding it twice.
        callbacks?.getSnackbar(position)?.run {
            removeCallback(snackbarCallback)
            // Reinserts at the position captured when the row was swiped.
            setAction(R.string.undo) { itemsToBeDeleted.pollLast()?.run { addItem(this, position) } }
            addCallback(snackbarCallback)
            show()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        ItemTouchHelper(SwipeToDeleteCallback()).attachToRecyclerView(recyclerView)
    }

    /**
     * Swipes work in both horizontal directions. Drag is disabled.
     */
    inner class SwipeToDeleteCallback : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

        private val deleteIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_delete_white_24)

        private val background by lazy { ColorDrawable(ContextCompat.getColor(context, R.color.accent)) }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = removeItem(viewHolder.bindingAdapterPosition)

        override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val pos = viewHolder.bindingAdapterPosition
            // With no callbacks, or when canSwipe refuses, this returns 0, which blocks the swipe.
            return if (callbacks?.canSwipe(pos) == true) super.getSwipeDirs(recyclerView, viewHolder) else 0
        }

        override fun getDragDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val pos = viewHolder.bindingAdapterPosition
            return if (callbacks?.canSwipe(pos) == true) super.getDragDirs(recyclerView, viewHolder) else 0
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

        override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            val pos = viewHolder.bindingAdapterPosition
            // Rows that cannot swipe get no background or icon.
            if (callbacks?.canSwipe(pos) != true) return

            viewHolder.itemView.run {
                // On a right swipe of dX = 120, the background runs from the row's left edge to x
                // = 120. On a left swipe of dX = -120 on a row whose right edge is at 1080, it
                // runs from 940 to 1080.
                if (dX > 0) this@SwipeToDeleteCallback.background.setBounds(left, top, dX.toInt(), bottom)
                else if (dX < 0) this@SwipeToDeleteCallback.background.setBounds(right + dX.toInt() - 20, top, right, bottom)
                else this@SwipeToDeleteCallback.background.setBounds(0, 0, 0, 0)
            }
            background.draw(c)

            deleteIcon?.run {
                val margin = context.resources.getDimensionPixelOffset(R.dimen._16px)
                // Centres the icon vertically. For a row 100 tall at top 300 and an icon 24 tall,
                // top = 338 and bottom = 362.
                val top = (viewHolder.itemView.height - intrinsicHeight) / 2 + viewHolder.itemView.top
                val bottom = intrinsicHeight + top

                // The icon sits a margin in from whichever edge the row is uncovering.
                when {
                    dX > 0 -> {
                        val left = viewHolder.itemView.left + margin
                        val right = viewHolder.itemView.left + margin + intrinsicWidth
                        setBounds(left, top, right, bottom)
                    }
                    dX < 0 -> {
                        val left = viewHolder.itemView.right - margin - intrinsicWidth
                        val right = viewHolder.itemView.right - margin
                        setBounds(left, top, right, bottom)
                    }
                }
                draw(c)
            }
        }
    }

    interface Callbacks {
        fun canSwipe(position: Int) : Boolean

        fun postDeleteEvent(deletedItems: List<Any>)

        fun getSnackbar(position: Int): Snackbar?
    }
}
