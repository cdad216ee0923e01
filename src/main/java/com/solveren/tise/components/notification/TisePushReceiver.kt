/*
 * Turns incoming push intents into either in-app events or system notifications, depending on
 * whether the app is visible and whether the intent carries the forced-notification action. The
 * base receiver calls onPushReceive, getNotification and getNotificationChannel, and each of them
 * reads the same PushPayload extra. Images are fetched asynchronously, and the notification is
 * posted from the download callback. When a push has both a sender and a universal link on API
 * 24+, the notification id comes from the link, so later pushes for that link replace the same
 * notification and append to its restored message history.
 */
package com.solveren.tise.components.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.solveren.tise.R
import com.solveren.tise.components.App
import com.solveren.tise.domain.model.miscellaneous.PushOpenEvent
import com.solveren.tise.domain.model.miscellaneous.PushReceiveEvent
import com.solveren.tise.domain.model.notification.PushPayload
import com.solveren.tise.homefeed.view.HomeActivity
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.utils.Commons
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.JsonParser
import com.solveren.tise.utils.NotificationUtil

import timber.log.Timber

class TisePushReceiver : BasePushBroadcastReceiver() {

    /**
     * The same test gates messaging style in getNotification and grouping in showNotification, so
     * both decisions always agree for a given payload.
     */
    private fun shouldApplyMessageStyle(pushPayload: PushPayload) = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
        pushPayload.sender != null &&
        pushPayload.universalLink != null

    /**
     * In messaging-style cases the id is the link's hash, so every push for one conversation link
     * reuses one id. Otherwise the current time in milliseconds, truncated to Int, is used; it may
     * be negative, and two pushes in the same millisecond share an id. getNotification calls this
     * too, and for messaging style both calls return the same value.
     */
    private fun generateNotificationId(pushPayload: PushPayload): Int {
        val now = System.currentTimeMillis().toInt()
        val universalLink = pushPayload.universalLink ?: return now
        pushPayload.sender ?: return now
        return when {
            shouldApplyMessageStyle(pushPayload) -> universalLink.hashCode()
            else -> now
        }
    }

    /**
     * A null builder means the base class produced nothing, so nothing is posted.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    @SuppressWarnings("SwallowedException")
    internal fun showNotification(
        context: Context,
        notificationBuilder: NotificationCompat.Builder?,
        pushPayload: PushPayload,
    ) {
        notificationBuilder ?: return
        // Defaults are cleared before build so that only the channel or the builder's explicit
        // sound applies.
        notificationBuilder.setDefaults(0)
        val notification = notificationBuilder.build()

        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationId: Int = generateNotificationId(pushPayload)
        try {
            notificationManager.notify(notificationId, notification)
        } catch (e: SecurityException) {
            notification.defaults = Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS
            notificationManager.notify(
                notificationId,
                notification,
            )
        }

        // For grouping notifications
        if (shouldApplyMessageStyle(pushPayload) && pushPayload.threadId != null) {
            // Channel ids exist only from API 26. Below that the summary gets an empty channel id,
            // which older platforms ignore.
            val notificationChannelId =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) notification.channelId else null
            val summary = NotificationCompat.Builder(context, notificationChannelId ?: "")
                .setSmallIcon(getSmallIconId(context))
                .setColor(ContextCompat.getColor(context, R.color.orange))
                .setStyle(NotificationCompat.InboxStyle())
                .setGroup(pushPayload.threadId)
                .setGroupSummary(true)
                .build()
            // The summary is posted under the thread id's hash, so one summary per thread is kept
            // and updated rather than duplicated.
            notificationManager.notify(pushPayload.threadId?.hashCode() ?: 0, summary)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The forced action skips the base receiver's own dispatch and goes straight to
        // onPushReceive; every other action is left to the base class.
        when (intent.action) {
            ACTION_FORCE_SYSTEM_NOTIFICATION -> onPushReceive(context, intent)
            else -> super.onReceive(context, intent)
        }
    }

    override fun onPushReceive(
        context: Context,
        intent: Intent,
    ) {
        // On API 33+ the type-checked overload is used; below it, the safe cast yields null when
        // the extra is missing or has another type.
        val pushPayload =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "com.solveren.tise.Data",
                    PushPayload::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(
                    "com.solveren.tise.Data",
                ) as? PushPayload
            }
        if (pushPayload == null) {
            Timber.e("Can not get push data from intent.")
            return
        }
        Timber.v(
            "Received push data: %s",
            pushPayload.toString(),
        )

        // A visible app gets an event-bus post and no system notification, unless the intent
        // forces one. The unseen counter is updated only when the app is not visible, even for
        // forced pushes.
        val isForceSystemNotification = intent.action == ACTION_FORCE_SYSTEM_NOTIFICATION
        val app = context.applicationContext as App
        if (app.isVisible && !isForceSystemNotification) {
            app.eventBus.post(PushReceiveEvent(pushPayload))
        } else {
            if (!app.isVisible) {
                app.unseenCountsDataManager.onReceivedNotificationWhenAppIsInBackground()
            }

            // if it contains mediaThumbnail, we prefer that instead of showing a bitmap of sender's thumbnail
            pushPayload.mediaThumbnail?.run {
                // A notification is posted only from the download callback. That callback fires
                // with the bitmap, or with null when the load fails.
                downloadImage(context, this.imageUrl, false) { bitmap ->
                    val notificationBuilder = getNotification(context, intent)
                    // If getNotification returns null, the downloaded bitmap is discarded and
                    // nothing is shown.
                    notificationBuilder?.let {
                        val bigPictureStyle = NotificationCompat.BigPictureStyle()

                        val alertObj = pushPayload.alertObj
                        // A structured alert's body takes precedence over the plain alert text for
                        // the expanded summary line.
                        val notificationText = if (alertObj != null) alertObj.body else pushPayload.alert
                        if (!TextUtils.isEmpty(notificationText)) {
                            bigPictureStyle.setSummaryText(notificationText)
                        }

                        // When the load failed, the bitmap is null and the big-picture style is
                        // never attached. The notification still shows, just without an image.
                        bigPictureStyle.bigPicture(bitmap)
                        // A null big large icon hides the thumbnail in the expanded view, so the
                        // picture is not shown twice.
                        bigPictureStyle.bigLargeIcon(null)
                        if (bitmap != null) notificationBuilder.setLargeIcon(bitmap).setStyle(bigPictureStyle)
                        showNotification(context, notificationBuilder, pushPayload)
                    }
                }
            } ?: run {
                // if it has no media thumbnail but has a sender, show the sender's picture
                val notificationBuilder = getNotification(context, intent)
                pushPayload.sender?.run {
                    // The sender picture is circle-cropped. On failure, setLargeIcon receives null
                    // and the notification is still posted.
                    downloadImage(context, picture, true) { bitmap ->
                        notificationBuilder?.setLargeIcon(bitmap)
                        showNotification(context, notificationBuilder, pushPayload)
                    }
                } ?: run {
                    showNotification(context, notificationBuilder, pushPayload)
                }
            }
        }
    }

    /**
     * Every step of the chain is a safe call. If GlideWrapper.with or any later step yields null,
     * the target is never attached and the callback never runs, so no notification is posted for
     * that push.
     */
    private fun downloadImage(
        context: Context,
        url: String?,
        isCircle: Boolean,
        callback: (Bitmap?) -> Unit,
    ) {
        GlideWrapper
            .with(context)
            ?.asBitmap()
            ?.load(url)
            ?.run {
                // Only a transformation is chosen here; the request builder itself passes through
                // unchanged.
                if (isCircle) {
                    circleCrop()
                } else {
                    this
                }
            }?.into(
                object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        callback.invoke(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        callback.invoke(null)
                    }

                    // Clearing is ignored because the bitmap is handed to the callback once and
                    // not kept by this target.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                },
            )
    }

    /**
     * When the app is in the foreground, the open is forwarded as an event with the payload and no
     * payload means nothing happens. Otherwise HomeActivity is launched with every original extra
     * copied over.
     */
    override fun onPushOpen(
        context: Context,
        intent: Intent,
    ) {
        val app = context.applicationContext as App
        if (app.isVisible) {
            val pushPayload =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(
                        "com.solveren.tise.Data",
                        PushPayload::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra(
                        "com.solveren.tise.Data",
                    ) as? PushPayload
                }
            pushPayload?.let {
                app.eventBus.post(PushOpenEvent(it))
            }
        } else {
            val it = Intent(context, HomeActivity::class.java)
            intent.extras?.let(it::putExtras)
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // NEW_TASK is required because a receiver's context is not an Activity, and CLEAR_TOP
            // reuses an existing HomeActivity instead of stacking a new one.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(it)
        }
    }

    /**
     * The base builder is decorated here; a null from the base class is passed straight through.
     */
    override fun getNotification(
        context: Context,
        intent: Intent,
    ): NotificationCompat.Builder? {
        val notification = super.getNotification(context, intent)
        notification ?: return null
        // High priority affects heads-up display only before API 26, where channels do not yet set
        // importance.
        notification.priority = Notification.PRIORITY_HIGH
        val pushPayload =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "com.solveren.tise.Data",
                    PushPayload::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(
                    "com.solveren.tise.Data",
                ) as? PushPayload
            }

        pushPayload?.let {
            val pnUri = JsonParser.parsePushPayloadForUniversalLink(it)
            // When no link can be parsed, the path falls back to an empty string so it can still
            // seed a request code below.
            val pnUriPath = pnUri?.path ?: ""

            // If the push has a sender and a link, apply message style notification
            if (shouldApplyMessageStyle(it) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val person =
                    Person.Builder()
                        .setKey(it.sender?.id)
                        .setName(it.sender?.displayName)
                        .build()

                // This yields the same id showNotification will post under, so
                // restoreMessagingStyle finds the currently shown conversation.
                val messageId = generateNotificationId(it)
                val message =
                    NotificationCompat.MessagingStyle.Message(
                        it.alert,
                        System.currentTimeMillis(),
                        person,
                    )

                val messagingStyle =
                    ExtensionUtils.restoreMessagingStyle(
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager,
                        messageId,
                    )
                // If an earlier style is found, the new message is appended to it, so the
                // conversation grows. Otherwise a fresh style is started with this sender as the
                // user.
                messagingStyle?.run {
                    addMessage(message)
                    notification.setStyle(this)
                } ?: run {
                    notification.setStyle(NotificationCompat.MessagingStyle(person).addMessage(message))
                }

                // Add reply action
                val remoteInput =
                    RemoteInput.Builder("key_text_reply")
                        .setLabel(context.getString(R.string.notification_direct_reply_label))
                        .build()
                // The full payload rides along so the reply receiver knows which conversation to
                // answer.
                val replyIntent = Intent(context, DirectReplyBroadcastReceiver::class.java)
                replyIntent.putExtra("com.solveren.tise.Data", it)
                val replyPendingIntentFlag =
                    when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                            // FLAG_MUTABLE is needed on API 31+ so the system can insert the
                            // RemoteInput text into the intent.
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                        }

                        else -> PendingIntent.FLAG_UPDATE_CURRENT
                    }
                // The request code is the thread hash, or the link path hash without a thread.
                // With FLAG_UPDATE_CURRENT, pushes in the same thread share one PendingIntent, and
                // its extras are refreshed to the latest payload.
                val replyPendingIntent =
                    PendingIntent.getBroadcast(
                        context,
                        it.threadId?.hashCode()
                            ?: pnUriPath.hashCode(),
                        replyIntent,
                        replyPendingIntentFlag,
                    )
                val replyAction =
                    NotificationCompat.Action.Builder(
                        R.drawable.ic_tise_push_notification,
                        context.getString(R.string.notification_direct_reply),
                        replyPendingIntent,
                    ).addRemoteInput(remoteInput).build()
                notification.addAction(replyAction)
            }

            // apply sound
            val sound = it.sound
            // A named sound is resolved to a raw resource URI. On API 26+ the channel's sound
            // governs instead.
            if (!TextUtils.isEmpty(sound)) {
                notification.setSound(
                    Uri.parse("android.resource://${context.applicationContext.packageName}/${Commons.getNotificationSoundResId(sound)}"),
                    AudioManager.STREAM_NOTIFICATION,
                )
            }
        }
        return notification
    }

    /**
     * Picks the channel from the intent and payload. Without a payload, the base class decides.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun getNotificationChannel(
        context: Context,
        intent: Intent,
    ): NotificationChannel {
        val action = intent.action
        val pushPayload =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "com.solveren.tise.Data",
                    PushPayload::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(
                    "com.solveren.tise.Data",
                ) as? PushPayload
            }
        if (pushPayload != null) {
            val channel =
                when (action) {
                    // A forced notification always uses the general channel at low importance and
                    // returns early, so the sound setup below is skipped.
                    ACTION_FORCE_SYSTEM_NOTIFICATION -> {
                        return NotificationChannel(
                            context.getString(R.string.channel_id_general),
                            context.getString(R.string.channel_name_general),
                            NotificationManager.IMPORTANCE_LOW,
                        )
                    }

                    else -> {
                        // The payload name maps to a channel id resource, a name resource and an
                        // importance level.
                        val (channelIdRes, channelNameRes, importance) = NotificationUtil.getChannel(pushPayload.name)
                        NotificationChannel(
                            context.getString(channelIdRes),
                            context.getString(channelNameRes),
                            importance,
                        )
                    }
                }
            // With no sound named, the system default notification sound is used; otherwise the
            // same raw resource URI as in getNotification is used.
            channel.setSound(
                if (pushPayload.sound.isNullOrEmpty()) {
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                } else {
                    Uri.parse(
                        "android.resource://${context.applicationContext.packageName}/${
                            Commons.getNotificationSoundResId(pushPayload.sound)
                        }",
                    )
                },
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build(),
            )
            return channel
        }
        return super.getNotificationChannel(context, intent)
    }

    companion object {
        /**
         * Both onReceive and onPushReceive compare against this action to force a system
         * notification while the app is visible.
         */
        const val ACTION_FORCE_SYSTEM_NOTIFICATION = "com.solveren.tise.ACTION_FORCE_SYSTEM_NOTIFICATION"
    }
}
