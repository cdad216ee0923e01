/*
 * Shows each SizeSet.Size as a checkable text row. A tap toggles the check state, copies it into
 * the Size's selected flag, and reports the size id and new state to the listener. The holder
 * keeps the bound Size, so the click listener set once in init always acts on the item currently
 * bound.
 */
package com.solveren.tise.search.filters.view.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.databinding.ListItemSearchFilterSizeSetSizeBinding
import com.solveren.tise.domain.model.ad.SizeSet

class SearchFilterSizeAdapterDelegate(
    private val callbacks: OnSizeSelectedListener
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items.getOrNull(position) is SizeSet.Size
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ListItemSearchFilterSizeSetSizeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    /**
     * Both casts are unchecked; they rely on isForViewType having matched a SizeSet.Size at this
     * position.
     */
    override fun onBindViewHolder(
        items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as SizeSet.Size)
    }

    inner class ViewHolder(
        private val binding: ListItemSearchFilterSizeSetSizeBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Stays null until the first bind, so a tap before that does nothing.
         */
        private var size: SizeSet.Size? = null

        init {
            binding.textSize.setOnClickListener {
                size?.let {
                    // The view is flipped first and then mirrored into the model, so both agree
                    // before the listener is called.
                    binding.textSize.isChecked = !binding.textSize.isChecked
                    it.selected = binding.textSize.isChecked
                    callbacks.onSizeSelected(it.sizeId, it.selected)
                }
            }
        }

        fun bind(size: SizeSet.Size) {
            this.size = size

            binding.textSize.text = size.printableLabel
            // A recycled view takes its check state from the model, not from the previous item.
            binding.textSize.isChecked = size.selected
        }
    }

    interface OnSizeSelectedListener {
        fun onSizeSelected(sizeId: String, selected: Boolean)
    }
}
