/*
 * Renders a SizeSetData entry in a mixed list as a collapsible section with a title and arrow
 * header, an optional size table image, and a nested three-column grid of sizes. The expanded flag
 * is stored on the bound SizeSetData itself. toggleExpandState writes that flag and bind reads it
 * back, so the state survives when the row is rebound or its holder is recycled.
 */
package com.solveren.tise.search.filters.view.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.databinding.ListItemSearchFilterSizeSetBinding
import com.solveren.tise.search.filters.data.SizeSetData
import com.solveren.tise.utils.GlideWrapper

class SearchFilterSizeSetAdapterDelegate(
    private val callbacks: Callbacks
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // getOrNull makes an out-of-range position answer false instead of throwing.
        return items.getOrNull(position) is SizeSetData
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(
            ListItemSearchFilterSizeSetBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind redraws the whole row; the casts hold because
        // isForViewType accepts a position only when its item is SizeSetData.
        val viewHolder = holder as ViewHolder
        viewHolder.bind(items[position] as SizeSetData)
    }

    inner class ViewHolder(
        val binding: ListItemSearchFilterSizeSetBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private lateinit var sizeSetData: SizeSetData
        /**
         * Created once per holder and reused across binds; bind swaps its items with
         * overrideItems.
         */
        private val adapter: AnyListAdapter = AnyListAdapter(
            AdapterDelegatesManager<List<Any>>()
                .addDelegate(SearchFilterSizeAdapterDelegate(callbacks))
        )

        init {
            binding.listSizes.layoutManager = GridLayoutManager(itemView.context, 3)
            binding.listSizes.adapter = adapter
            // With no item animator, replacing the nested sizes runs no item animations.
            binding.listSizes.itemAnimator = null

            binding.expandArrow.setOnClickListener { toggleExpandState() }
            binding.textTitle.setOnClickListener { toggleExpandState() }
        }

        private fun toggleExpandState() {
            // A tap before the first bind finds no data to flip, so it is ignored.
            if (!this@ViewHolder::sizeSetData.isInitialized) return
            binding.expandArrow.setExpanded(!sizeSetData.isExpanded, true)
            // Mutating the shared SizeSetData keeps the new state for the next bind of this item.
            sizeSetData.isExpanded = !sizeSetData.isExpanded
            // Started before the visibility change so the expand or collapse is animated.
            TransitionManager.beginDelayedTransition(binding.root, AutoTransition())
            if (sizeSetData.isExpanded) {
                binding.layoutSizes.visibility = View.VISIBLE
            } else {
                binding.layoutSizes.visibility = View.GONE
            }
            // Reports the new state; for example, tapping a collapsed row at position 2 sends (2,
            // true).
            callbacks.onExpanded(bindingAdapterPosition, sizeSetData.isExpanded)
        }

        fun bind(data: SizeSetData) {
            this.sizeSetData = data
            binding.textTitle.text = data.title
            adapter.overrideItems(data.sizes)

            notNullOrEmpty(data.sizeTableImageUrl) {
                binding.cardView.visibility = View.VISIBLE
                GlideWrapper.with(itemView.context)?.load(data.sizeTableImageUrl)
                    ?.into(binding.imgSizeTable)
            } ?: run {
                // Clearing the image keeps a recycled holder from showing the previous item's size
                // table when this item has none.
                binding.imgSizeTable.setImageDrawable(null)
                binding.cardView.visibility = View.GONE
            }

            TransitionManager.beginDelayedTransition(binding.root, AutoTransition())
            if (sizeSetData.isExpanded) {
                binding.layoutSizes.visibility = View.VISIBLE
            } else {
                binding.layoutSizes.visibility = View.GONE
            }
            binding.expandArrow.setExpanded(sizeSetData.isExpanded, false)
        }

    }

    /**
     * Extends OnSizeSelectedListener so one object serves both this delegate and the nested size
     * delegate it creates.
     */
    interface Callbacks: SearchFilterSizeAdapterDelegate.OnSizeSelectedListener {
        fun onExpanded(position: Int, expanded: Boolean)
    }

}
