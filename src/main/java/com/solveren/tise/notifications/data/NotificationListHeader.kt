package com.solveren.tise.notifications.data

import androidx.annotation.StringRes

/**
 * A section title in the notifications list.
 */
data class NotificationListHeader(@StringRes val titleRes: Int)
