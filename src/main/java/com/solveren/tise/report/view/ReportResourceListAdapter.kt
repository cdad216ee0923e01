/*
 * Holds the report reasons in a RecyclerView adapter, with one clickable row per reason. Each row
 * shows the reason's title and sends the tapped reason to the OnItemClickListener passed in at
 * construction.
 */
package com.solveren.tise.report.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.databinding.ListItemReportReasonBinding
import com.solveren.tise.domain.model.report.ReportReason

class ReportResourceListAdapter(
    var items: List<ReportReason>,
    val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<ReportResourceListAdapter.ItemViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(reason: ReportReason)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
            ListItemReportReasonBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Assumes position is within items.size, which getItemCount ensures.
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Keeps a reference to the given list rather than copying it, then rebinds every row, since no
     * finer change notifications are sent.
     */
    fun updateItems(items: List<ReportReason>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Declared inner so that row clicks can reach the adapter's onItemClickListener.
     */
    inner class ItemViewHolder(val binding: ListItemReportReasonBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(reason: ReportReason) {
            binding.apply {
                buttonView.updateTitle(reason.title)
                // The click listener is set again on every bind, so a recycled row reports the
                // reason it shows now, not the one it showed before.
                root.setOnClickListener {
                    onItemClickListener.onItemClick(reason)
                }
            }
        }

    }
}
