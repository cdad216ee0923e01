/*
 * Shows a section tip row in a RecyclerView list. isForViewType picks out positions that hold a
 * Content.SectionTip. onCreateViewHolder inflates the tip binding, and onBindViewHolder passes the
 * item's tipText to that layout.
 */
package com.solveren.tise.adapters.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.databinding.ListItemSectionTipBinding
import com.solveren.tise.domain.model.cards.Content

class SectionTipAdapterDelegate(
    spanCount: Int,
) : AbsSectionItemAdapterDelegate(spanCount) {

    inner class SectionTipViewHolder(private val binding: ListItemSectionTipBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            tip: Content.SectionTip
        ) {
            binding.tipLayout.setTipText(tip.tipText)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
    ): RecyclerView.ViewHolder =
        SectionTipViewHolder(ListItemSectionTipBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * getOrNull makes a position outside the list return false instead of throwing.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items.getOrNull(position) is Content.SectionTip

    /**
     * Both checks use as?, so an item or holder of another type is left unbound rather than
     * throwing. Payloads are ignored, so every bind resets the tip text.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (items.getOrNull(position) as? Content.SectionTip)?.let {
            (holder as? SectionTipViewHolder)?.bind(it)
        }
    }

    /**
     * The span size is the spanCount given to the constructor, so a tip always takes that many
     * columns whatever its position.
     */
    override fun getSpanSize(adapterPosition: Int, listPosition: Int): Int = spanCount
}
