/*
 * Maps a notification name to a Notification.Channel built from channel id and name string
 * resource ids plus an importance level.
 */
package com.solveren.tise.utils

import android.app.NotificationManager
import com.solveren.tise.R
import com.solveren.tise.domain.model.notification.Notification
import com.solveren.tise.domain.model.notification.Notification.Companion.MSG_PUSHES
import com.solveren.tise.domain.model.notification.Notification.Companion.SP_PUSHES

object NotificationUtil {


    /**
     * Branches are tried top to bottom and the first match wins, so notification_matching_advert
     * gets the saved-search channel even if MSG_PUSHES or SP_PUSHES also contain it, and
     * MSG_PUSHES takes precedence over SP_PUSHES.
     */
    fun getChannel(notificationName: String): Notification.Channel =
        when {
            notificationName == "notification_matching_advert" -> Notification.Channel(R.string.channel_id_saved_search_hit, R.string.channel_name_saved_search_hit, NotificationManager.IMPORTANCE_HIGH)
            MSG_PUSHES.contains(notificationName) -> Notification.Channel(R.string.channel_id_message, R.string.channel_name_message, NotificationManager.IMPORTANCE_HIGH)
            SP_PUSHES.contains(notificationName) -> Notification.Channel(R.string.channel_id_safe_payment, R.string.channel_name_safe_payment, NotificationManager.IMPORTANCE_HIGH)
            // Only the follower, like, file upload and general channels get IMPORTANCE_LOW; for
            // example, an unrecognised name falls through to the general channel.
            notificationName == "new_follower" -> Notification.Channel(R.string.channel_id_follower, R.string.channel_name_follower, NotificationManager.IMPORTANCE_LOW)
            notificationName == "new_like" -> Notification.Channel(R.string.channel_id_like, R.string.channel_name_like, NotificationManager.IMPORTANCE_LOW)
            notificationName == "file_upload" -> Notification.Channel(R.string.channel_id_file_upload, R.string.channel_name_file_upload, NotificationManager.IMPORTANCE_LOW)
            else -> Notification.Channel(R.string.channel_id_general, R.string.channel_name_general, NotificationManager.IMPORTANCE_LOW)
        }
}
