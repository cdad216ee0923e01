/*
 * Wraps an AdapterDelegates list adapter around a mutable list and offers insert, remove, replace
 * and update helpers that change the list and then send the matching fine-grained RecyclerView
 * notification. The list is created in init and cast to ArrayList on every change, so assigning
 * items a list of another type would make those helpers throw. Item ids come from item hash codes,
 * so stable ids follow item equality rather than position.
 */
package com.solveren.tise.adapters

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

open class AnyListAdapter(delegatesManager: AdapterDelegatesManager<List<Any>>) :
        ListDelegationAdapter<List<Any>>(delegatesManager) {
    init {
        // mutableListOf yields an ArrayList, which every cast below relies on.
        items = mutableListOf()
        this.setHasStableIds(true)
    }

    fun addItem(item: Any) {
        val list = items as ArrayList<Any>
        list.add(item)
        notifyItemInserted(list.size - 1)
    }

    fun addItem(item: Any, index: Int) {
        val list = items as ArrayList<Any>
        // An index equal to size appends; anything outside 0..size is ignored without
        // notification.
        if (index in 0..list.size) {
            list.add(index, item)
            notifyItemInserted(index)
        }
    }

    open fun addItems(items: List<Any>): Boolean {
        val list = this.items as ArrayList<Any>
        val size = list.size
        val addAll = list.addAll(items)
        if (addAll) {
            // Notifies from the old size, e.g. 4 items plus 3 new ones reports inserts at 4..6.
            this.notifyItemRangeInserted(size, items.size)
        }
        return addAll
    }

    fun addItems(items: List<Any>, index: Int): Boolean {
        val list = this.items as ArrayList<Any>
        if (index in 0..list.size) {
            val addAll = if (index == list.size) list.addAll(items)
            else list.addAll(index, items)
            if (addAll) {
                notifyItemRangeInserted(index, items.size)
            }
            return addAll
        }
        return false
    }

    fun removeItem(item: Any): Boolean {
        // The index is taken before removal so the notification points at the slot the item held;
        // remove drops only the first equal element.
        val index = items?.indexOf(item) ?: -1
        val removed = (items as ArrayList<Any>).remove(item)
        if (index != -1 && removed) {
            notifyItemRemoved(index)
            return true
        }
        return false
    }

    open fun removeItem(position: Int) {
        if (position in 0 until itemCount) {
            (items as ArrayList<Any>).removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun removeItems(positionStart: Int, itemCount: Int) {
        // Example: with 6 items, start 2 and count 3 passes because 2+3<=6; removing at index 2
        // three times deletes the items at 2, 3 and 4 as later ones shift down.
        if(positionStart >= 0 && positionStart + itemCount <= getItemCount()) {
            var count = itemCount
            while (count > 0) {
                (items as ArrayList<Any>).removeAt(positionStart)
                --count
            }
            notifyItemRangeRemoved(positionStart, itemCount)
        }
    }

    fun replaceItem(toReplace: Any, with: Any) {
        val index = items?.indexOf(toReplace) ?: -1
        // A missing item gives -1, which replaceItemAt rejects, so nothing changes.
        replaceItemAt(index, with)
    }

    fun replaceItemAt(position: Int, item: Any): Boolean {
        if (position in 0 until itemCount) {
            (items as ArrayList<Any>)[position] = item
            notifyItemChanged(position)
            return true
        }
        return false
    }

    fun replaceAndMoveItem(toReplace: Any, with: Any, indexTo: Int) {
        val index = items?.indexOf(toReplace) ?: -1
        val removed = (items as ArrayList<Any>).remove(toReplace)
        if (removed) {
            notifyItemRemoved(index)
            // indexTo is checked against the list after removal, so with 5 items before the call
            // it may range over 0..4.
            addItem(with, indexTo)
        }
    }

    fun updateItem(item: Any, withPayload: Boolean = false) {
        val index = items?.indexOf(item) ?: -1
        if (index != -1) {
            if (withPayload) {
                notifyItemChanged(index, item)
            } else {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Replaces the item and notifies a change with the given payloads;
     * without payloads the item itself is used as payload.
     * */
    fun updateItemPartially(item: Any, payloads: Any?) {
        if (payloads == null) {
            // The lookup uses equality, so the new instance replaces an equal old one in place.
            val current = items?.indexOf(item) ?: -1
            if (current != -1) (items as ArrayList<Any>)[current] = item
            updateItem(item, true)
            return
        }

        val index = items?.indexOf(item) ?: -1
        if (index != -1) {
            (items as ArrayList<Any>)[index] = item
            notifyItemChanged(index, payloads)
        }
    }

    open fun overrideItems(newItems: List<Any>) {
        (items as ArrayList<Any>).clear()
        (items as ArrayList<Any>).addAll(newItems)
        notifyDataSetChanged()
    }

    fun clear() {
        (items as ArrayList<Any>).clear()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Any? {
        return items?.getOrNull(position)
    }

    fun getItemPosition(item: Any): Int {
        return items?.indexOf(item) ?: -1
    }

    override fun getItemId(position: Int): Long {
        return try {
            // A missing item, or an exception thrown by hashCode, falls back to the position as
            // the id.
            items?.getOrNull(position)?.hashCode() ?: position
        } catch (ex: Exception) {
            position
        }.toLong()
    }
}
