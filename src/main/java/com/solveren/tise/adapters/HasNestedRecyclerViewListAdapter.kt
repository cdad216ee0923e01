/*
 * Keeps the scroll position of each row's nested list, keyed by the row's id, so that a row
 * returns to where it was after its holder is recycled or after the whole item list is replaced.
 * Recycling saves the row's layout manager state. Binding restores that state, or scrolls to the
 * top when none is saved, and records the holder as visible through a weak reference. Replacing
 * the items first saves the state of every row still recorded as visible, since those rows have
 * not gone through onViewRecycled. clearState forgets everything.
 */
package com.solveren.tise.adapters

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import java.lang.ref.WeakReference

class HasNestedRecyclerViewListAdapter(
        delegatesManager: AdapterDelegatesManager<List<Any>>
) : AnyListAdapter(delegatesManager) {

    private data class ViewHolderRef(
        val id: String,
        val reference: WeakReference<HasNestedRecyclerViewViewHolder>
    )

    /**
     * A null value is stored when a holder has no layout manager, and restoreState treats it the
     * same as a missing entry.
     */
    private val layoutManagerStates: HashMap<String, Parcelable?> by lazy { hashMapOf() }
    /**
     * Keyed by the holder's identity hash code, so each live holder has one entry, which is
     * overwritten each time the holder is rebound.
     */
    private val visibleScrollableViews: HashMap<Int, ViewHolderRef> by lazy { hashMapOf() }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is HasNestedRecyclerViewViewHolder) {
            val layoutManager = holder.layoutManager
            layoutManagerStates[holder.id] = layoutManager?.onSaveInstanceState()
            // Dropping the entry stops saveState from later reading this holder after it has been
            // reused for another row.
            visibleScrollableViews.remove(holder.hashCode())
        }
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base binding runs first, and state is applied to the holder after it.
        super.onBindViewHolder(holder, position)
        if (holder is HasNestedRecyclerViewViewHolder) {
            restoreState(holder)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        super.onBindViewHolder(holder, position, payloads)
        if (holder is HasNestedRecyclerViewViewHolder) {
            restoreState(holder)
        }
    }

    private fun restoreState(holder: HasNestedRecyclerViewViewHolder) {
        val layoutManager = holder.layoutManager
        layoutManager?.let {
            val state = layoutManagerStates[holder.id]
            if (state != null) {
                it.onRestoreInstanceState(state)
            } else {
                // A reused holder would otherwise keep the scroll offset of whatever row it showed
                // before.
                it.scrollToPosition(0)
            }
        }
        visibleScrollableViews[holder.hashCode()] = ViewHolderRef(holder.id, WeakReference(holder))
    }

    override fun overrideItems(newItems: List<Any>) {
        // Must run before clear(), while the recorded holders still show the old rows.
        saveState()
        clear()
        addItems(newItems)
    }

    // Stores the scroll state of every nested list still on screen before the items are replaced
    private fun saveState() {
        visibleScrollableViews.values.forEach {
            // A holder that has been garbage-collected is skipped, and its row keeps any state
            // saved earlier.
            val holder = it.reference.get()
            if (holder != null) {
                val layoutManager = holder.layoutManager
                layoutManagerStates[it.id] = layoutManager?.onSaveInstanceState()
            }
        }
        // Holders register again when they are bound to the new items.
        visibleScrollableViews.clear()
    }

    /**
     * Drops all saved positions, so every row is bound again starting at position 0.
     */
    fun clearState() {
        layoutManagerStates.clear()
        visibleScrollableViews.clear()
    }
}
