/*
 * Base receiver for push broadcasts. onReceive routes the receive, open and delete actions to hook
 * methods that do nothing here, for subclasses to override. getNotification turns the PushPayload
 * extra into a NotificationCompat builder and prefers the alert object's title and body over the
 * payload's own fields. It wires a tap intent to NotificationTrampolineActivity and a dismiss
 * intent that broadcasts the delete action. On Android O and later it first creates the channel
 * given by getNotificationChannel. The small icon comes from manifest metadata, with
 * ManifestInfo.getIconId as the fallback.
 */
package com.solveren.tise.components.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.solveren.tise.R
import com.solveren.tise.commons.ManifestInfo
import com.solveren.tise.domain.model.notification.PushPayload
import java.util.Locale
import java.util.Random

open class BasePushBroadcastReceiver : BroadcastReceiver() {

    companion object {

        const val PROPERTY_PUSH_ICON = "com.solveren.tise.push.notification_icon"
        const val KEY_PUSH_DATA = "com.solveren.tise.Data"
        const val ACTION_PUSH_RECEIVE = "com.solveren.tise.push.intent.RECEIVE"
        const val ACTION_PUSH_OPEN = "com.solveren.tise.push.intent.OPEN"
        const val ACTION_PUSH_DELETE = "com.solveren.tise.push.intent.DELETE"

        /**
         * Bodies longer than this get BigTextStyle: a 39-character body becomes expandable, a
         * 38-character one does not.
         */
        protected const val SMALL_NOTIFICATION_MAX_CHARACTER_LIMIT = 38
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action, including a null one, matches no branch and is ignored.
        when (intent.action) {
            ACTION_PUSH_RECEIVE -> onPushReceive(context, intent)
            ACTION_PUSH_OPEN -> onPushOpen(context, intent)
            ACTION_PUSH_DELETE -> onPushDismiss(context, intent)
        }
    }

    /**
     * The hooks do nothing here; subclasses decide whether and when to post getNotification's
     * result.
     */
    protected open fun onPushDismiss(context: Context, intent: Intent) {

    }

    protected open fun onPushReceive(context: Context, intent: Intent) {

    }

    protected open fun onPushOpen(context: Context, intent: Intent) {

    }

    protected open fun getNotificationChannel(
        context: Context,
        intent: Intent,
    ): NotificationChannel {
        // The id is fixed, so every push shares one channel unless a subclass overrides this.
        val channelId = "tise_push"
        val channelName = "Push notifications"
        return NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
    }

    protected open fun createNotificationChannel(context: Context, notificationChannel: NotificationChannel) {
        // Called for each push; creating a channel whose id already exists does not add a second
        // channel.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(notificationChannel)
    }

    protected open fun getSmallIconId(context: Context): Int {
        // 0 means no resource. If the metadata is null or lacks the key, Bundle.getInt returns 0
        // and the app icon from ManifestInfo is used instead.
        var resId = 0
        val metaData = ManifestInfo.getApplicationMetadata(context)
        metaData?.let {
            resId =
                it.getInt(PROPERTY_PUSH_ICON)
        }
        if (resId == 0) {
            resId = ManifestInfo.getIconId(context)
        }
        return resId
    }

    protected open fun getContentIntent(extras: Bundle?, packageName: String?, context: Context): Intent {
        val intent = Intent(context, NotificationTrampolineActivity::class.java)
        if (extras != null) {
            // Copying all extras carries the push payload through to the activity that opens on
            // tap.
            intent.putExtras(extras)
        }
        if (packageName != null) {
            intent.setPackage(packageName)
        }
        return intent
    }

    protected open fun getDeleteIntent(
        extras: Bundle?,
        packageName: String?,
    ): Intent {
        // Carries the same extras, so the delete handler can read the payload of the dismissed
        // notification.
        val intent = Intent(ACTION_PUSH_DELETE)
        if (extras != null) {
            intent.putExtras(extras)
        }
        if (packageName != null) {
            intent.setPackage(packageName)
        }
        return intent
    }

    protected open fun getNotification(context: Context, intent: Intent) : NotificationCompat.Builder? {

        // API 33 added the typed getParcelableExtra; older versions use the deprecated untyped
        // call.
        val pushPayload = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            intent.getParcelableExtra(KEY_PUSH_DATA, PushPayload::class.java) as? PushPayload
        }else{
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(KEY_PUSH_DATA) as? PushPayload
        }

        pushPayload?.let {
            val alert = it.alertObj
            // No notification when every text source is empty. For example, an alertObj with an
            // empty title and body and no top-level title or alert returns null.
            if (TextUtils.isEmpty(it.title) && TextUtils.isEmpty(it.alert) && (alert == null || (TextUtils.isEmpty(
                    alert.title
                ) && TextUtils.isEmpty(alert.body)))
            ) {
                return null
            }
            // Elvis falls back only on null, so an alert object whose title is an empty string
            // still wins over the payload title.
            val title = alert?.title ?: it.title
            val alertText = alert?.body ?: it.alert
            // For example, title "Sale" and body "Ends soon" give the ticker "Sale: Ends soon".
            val ticker = String.format(Locale.getDefault(), "%s: %s", title, alertText)
            val extras = intent.extras

            val random = Random()
            // Random request codes keep each PendingIntent distinct. Otherwise FLAG_UPDATE_CURRENT
            // would overwrite the extras of another visible notification's intents, which all
            // target the same class and action.
            val startId = random.nextInt()
            val rand = random.nextInt()

            val packageName = context.packageName
            val contentIntent = getContentIntent(extras, packageName, context)
            val deleteIntent = getDeleteIntent(extras, packageName)

            val startPendingIntent = PendingIntent.getActivity(context, startId, contentIntent,
                getFlags())
            val deletePendingIntent = PendingIntent.getBroadcast(context, rand, deleteIntent,
                getFlags())

            var channelId: String? = null
            // Channels exist only from Android O; below it the builder gets an empty channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = getNotificationChannel(context, intent)
                createNotificationChannel(context, channel)
                channelId = channel.id
            }

            val notification = NotificationCompat.Builder(context, channelId ?: "").apply {
                setContentTitle(title)
                setContentText(alertText)
                setTicker(ticker)
                setSmallIcon(getSmallIconId(context))
                setContentIntent(startPendingIntent)
                setDeleteIntent(deletePendingIntent)
                color = ContextCompat.getColor(context, R.color.orange)
                // Notifications that share a threadId are grouped together.
                setGroup(it.threadId)
                setDefaults(NotificationCompat.DEFAULT_ALL)
                setAutoCancel(true)
                alertText?.let {
                    if (alertText.length > SMALL_NOTIFICATION_MAX_CHARACTER_LIMIT ){
                        val bigTextStyle = NotificationCompat.BigTextStyle().bigText(alertText)
                        setStyle(bigTextStyle)
                    }
                }
            }

            return notification
        }
         // A missing extra, or one that is not a PushPayload, also yields null.
         return  null
    }



    protected open fun getLargeIcon(context: Context, intent: Intent): Bitmap? {
        return null
    }


    private fun getFlags(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists from API 23, and Android 12 requires a mutability flag on
            // every PendingIntent.
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    }
}
