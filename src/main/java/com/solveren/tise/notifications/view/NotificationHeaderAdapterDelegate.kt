/*
 * Renders the NotificationListHeader entries of a mixed list in an AdapterDelegate-based
 * RecyclerView adapter. isForViewType claims only positions that hold a header, and
 * onCreateViewHolder inflates the header layout. onBindViewHolder passes the header and whether it
 * sits at position 0 to the ViewHolder. The ViewHolder sets the title from its string resource and
 * hides the divider for the top item.
 */
package com.solveren.tise.notifications.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.databinding.ListItemNotificationHeaderBinding
import com.solveren.tise.notifications.data.NotificationListHeader

class NotificationHeaderAdapterDelegate : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(ListItemNotificationHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The first header needs no divider above it.
        (holder as ViewHolder).bind(items[position] as NotificationListHeader, position == 0)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is NotificationListHeader
    }

    class ViewHolder(private val binding: ListItemNotificationHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(header: NotificationListHeader, isFirst: Boolean) {
            binding.textTitle.setText(header.titleRes)
            // Both branches set visibility, because a recycled holder may last have been bound at
            // another position.
            binding.viewDivider.visibility = if (isFirst) View.GONE else View.VISIBLE
        }
    }
}
