package com.solveren.tise.notifications.data

import android.net.Uri
import com.solveren.tise.domain.model.notification.Notification

/**
 * One row of the notifications list, with the texts and images the row shows already worked out
 * from its notification.
 */
data class NotificationListItem(
    val notification: Notification,
    val content: String,
    val username: String?,
    val seen: Boolean,
    val leftImageUrl: String?,
    val contentImageUrl: Uri?,
    val timestampText: String,
    val contentTypeEmojiText: String? = null,
)
