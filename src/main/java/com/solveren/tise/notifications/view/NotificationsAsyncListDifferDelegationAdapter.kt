/*
 * Feeds a mixed list of notification headers and items to a RecyclerView and diffs updates off the
 * main thread through AsyncListDifferDelegationAdapter. The two delegates registered in init draw
 * the rows, and DIFF_CALLBACK decides which old and new rows match.
 */
package com.solveren.tise.notifications.view

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.solveren.tise.notifications.data.NotificationListHeader
import com.solveren.tise.notifications.data.NotificationListItem

class NotificationsAsyncListDifferDelegationAdapter(
    notificationsAdapterDelegate: NotificationsAdapterDelegate,
    notificationHeaderAdapterDelegate: NotificationHeaderAdapterDelegate
) : AsyncListDifferDelegationAdapter<Any>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {

            // Headers match by title resource and items by notification id. A header never matches
            // an item, so a type change appears as a removal plus an insertion.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                if (oldItem is NotificationListHeader && newItem is NotificationListHeader)
                    return oldItem.titleRes == newItem.titleRes
                if (oldItem is NotificationListItem && newItem is NotificationListItem)
                    return oldItem.notification.id == newItem.notification.id
                return false
            }

            // Compares with each type's equals, so any changed field in a matched row triggers a
            // rebind.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                if (oldItem is NotificationListItem && newItem is NotificationListItem)
                    return oldItem == newItem
                if (oldItem is NotificationListHeader && newItem is NotificationListHeader)
                    return oldItem == newItem
                return false
            }
        }
    }

    init {
        delegatesManager
            .addDelegate(notificationsAdapterDelegate)
            .addDelegate(notificationHeaderAdapterDelegate)
    }
}
