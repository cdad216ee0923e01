/*
 * Renders every filter item except ColorFilterData in a shared RecyclerView list as a title, an
 * optional subheading and a check state, and reports taps by adapter position. isForViewType
 * claims any item that is not ColorFilterData, so onBindViewHolder casts that item to
 * ListFilterData. Each view holder sets its click listener once, when it is created, and bind only
 * refreshes the text and the check state.
 */
package com.solveren.tise.search.filters.view.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.databinding.ListItemSearchFilterListFilterBinding
import com.solveren.tise.search.list.viewmodel.data.ColorFilterData
import com.solveren.tise.search.list.viewmodel.data.ListFilterData

class SearchFiltersListFilterDelegate(
    val listener: SearchFiltersListFilterListener
): AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        val any = items.getOrNull(position)
        // getOrNull gives null for a position past the end, and null is not ColorFilterData, so
        // such a position is claimed here too.
        return any !is ColorFilterData
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ListItemSearchFilterListFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ListFilterViewHolder(binding)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val listFilterViewHolder = holder as ListFilterViewHolder
        val data = items[position] as ListFilterData
        listFilterViewHolder.bind(data)
    }

    inner class ListFilterViewHolder(
        val binding: ListItemSearchFilterListFilterBinding
    ): RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // The position is read when the click happens, so the listener gets the holder's
                // current place; it can be RecyclerView.NO_POSITION while the item is being
                // removed.
                listener.onSearchFilterSelected(bindingAdapterPosition)
            }
        }

        fun bind(data: ListFilterData) {
            binding.run {
                textTitle.text = data.label
                textDesc.text = data.subheading
                textDesc.isVisible = !data.subheading.isNullOrEmpty()
                imageSelection.isChecked = data.selected
            }
        }
    }
}
