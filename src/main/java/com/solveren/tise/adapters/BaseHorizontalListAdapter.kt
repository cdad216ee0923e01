/*
 * Serves as a base for RecyclerView adapters that work directly on the list passed in and report
 * item clicks through an optional Callback. The mutating helpers cast that list to ArrayList, so
 * the caller must pass one and shares it with the adapter; changes made to it outside these
 * helpers are not notified. ViewHolder subclasses inflate their layout and route clicks to the
 * item at their current adapter position.
 */
package com.solveren.tise.adapters

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.kotlinext.inflate

abstract class BaseHorizontalListAdapter<T, VH : RecyclerView.ViewHolder> (val items: List<T>, val callback: Callback<T>?) : RecyclerView.Adapter<VH>(){

    fun get(position: Int): T? {
        return items.getOrNull(position)
    }

    fun remove(item: T): Boolean {
        val index = items.indexOf(item)
        val removed = (items as ArrayList<T>).remove(item)
        if (index != -1 && removed) {
            notifyItemRemoved(index)
            return true
        }
        return false
    }

    fun update(item: T, withPayload: Boolean = false){
        val index = items.indexOf(item)
        if (index != -1) {
            if (withPayload) {
                notifyItemChanged(index, item)
            } else {
                notifyItemChanged(index)
            }
        }
    }

    fun replace(toReplace: T, with: T) {
        val index = items.indexOf(toReplace)
        val removed = (items as ArrayList<T>).remove(toReplace)
        // The new item takes the old one's index, so a change is reported rather than a remove and
        // an insert.
        if (index != -1 && removed) {
            (items as ArrayList<T>).add(index, with)
            notifyItemChanged(index)
        }
    }

    fun clear() {
        (items as ArrayList<T>).clear()
        notifyDataSetChanged()
    }

    fun addItems(items: List<T>): Boolean {
        val list = this.items as ArrayList<T>
        val size = list.size
        val addAll = list.addAll(items)
        if (addAll) {
            // Inserts are reported from the old size, covering exactly the appended range.
            this.notifyItemRangeInserted(size, items.size)
        }
        return addAll
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface Callback<T> {
        fun onItemClick(item: T)
    }

    abstract inner class ViewHolder(parent: ViewGroup, @LayoutRes layoutResId: Int) :
            RecyclerView.ViewHolder(parent.inflate(layoutResId)) {
        init {
            itemView.setOnClickListener {
                onItemClick()
            }
        }

        open fun onItemClick(){
            // A holder whose item is being removed has no position, so clicks during that time are
            // ignored.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION){
                callback?.onItemClick(items[bindingAdapterPosition])
            }
        }

        abstract fun bind(item: T)
    }
}
