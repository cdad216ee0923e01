/*
 * Wraps the system NotificationManager, fetched once from the injected application context, to
 * cancel notifications by thread, prune or create channels, and cancel everything; the
 * version-gated methods silently do nothing below the API level their calls need.
 */
package com.solveren.tise.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.solveren.tise.domain.utils.qualifiers.ApplicationContext
import javax.inject.Inject

class NotificationServiceHelper @Inject constructor(@ApplicationContext context: Context) {

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun removePushNotificationForThread(threadId: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNotifications = notificationManager.activeNotifications
            for (notification in activeNotifications) {
                val groupKey = notification.groupKey
                // Matching is by substring, so a thread id of 12 also cancels a notification whose
                // group key contains 123.
                if (groupKey.contains(threadId)) {
                    notificationManager.cancel(notification.id)
                }
            }
        }
    }

    fun clearNotificationChannelsOutOfTheList(channelIds: Array<String>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Every existing channel whose id is absent from channelIds is deleted; an empty array
            // deletes them all.
            notificationManager.notificationChannels.forEach {
                //we are removing unknown channel.
                if (!channelIds.contains(it.id))
                    notificationManager.deleteNotificationChannel(it.id)
            }
        }
    }

    fun createNotificationChannel(id: String, name: String, importance: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channel = NotificationChannel(id, name, importance)
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun cancelAllNotifications() {
        notificationManager.cancelAll()
    }
}
