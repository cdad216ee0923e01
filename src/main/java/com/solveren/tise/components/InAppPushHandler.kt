/*
 * Turns a push payload into an in-app banner and routes the user when it is tapped. createMessage
 * picks the banner text, an optional sound and either an image or a plain icon message.
 * dispatchInAppMessage shows that message on the given anchor through one lazily built MessageBar.
 * A tap parses a universal link from the payload and navigates with the navigator the subclass
 * supplies. Only after the destination reports it was routed is the bar's queue emptied and
 * onMsgClicked called; a timeout goes straight to onMsgTimeout.
 */
package com.solveren.tise.components

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.domain.model.notification.PushPayload
import com.solveren.tise.navigator.IAppNavigator
import com.solveren.tise.navigator.route.destination.IDestination
import com.solveren.tise.utils.Commons
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.ImageMessage
import com.solveren.tise.utils.JsonParser
import com.solveren.tise.utils.Message
import com.solveren.tise.widgets.MessageBar

abstract class InAppPushHandler(private val context: Context) {
    /**
     * Built on first use, and the same instance gets both the show and the emptyQueue calls, so
     * the clear acts on the bar that showed the message.
     */
    private val messageBar by lazy {
        MessageBar(context)
    }

    abstract fun getAppNavigator(): IAppNavigator

    private fun PushPayload.createMessage(): Message? {
        // Prefers the structured alert body and falls back to the plain alert; if both are null,
        // no message is made.
        val body = alertObj?.body ?: alert ?: return null
        if (body.notNullOrEmpty()) {
            // Builds an android.resource URI from the app package and the resource id that Commons
            // maps the sound name to; no sound in the payload gives a null URI.
            val soundUri = sound?.let { sound ->
                Uri.parse(
                    "android.resource://" + context.applicationContext.packageName + "/" +
                            Commons.getNotificationSoundResId(sound)
                )
            }
            // A thumbnail with a known shape wins over the plain icon message.
            mediaThumbnail?.let { mediaThumbnail ->
                ImageMessage.Shape.values().firstOrNull { it.shape == mediaThumbnail.imageShape }?.let { shape ->
                    return ImageMessage(body, shape, Uri.parse(mediaThumbnail.imageUrl), soundUri)
                }
            }
            // Reached when there is no thumbnail or its imageShape matches no ImageMessage.Shape.
            return IconMessage(body, IconMessage.Type.PLAIN, soundUri)
        }
        return null
    }

    fun dispatchInAppMessage(
        pushPayload: PushPayload,
        msgAnchor: ViewGroup,
        onMsgClicked: () -> Unit,
        onMsgTimeout: () -> Unit
    ) {
        // A null message shows nothing. If a tap yields no universal link, nothing happens: the
        // bar is not emptied and onMsgClicked is not called.
        pushPayload.createMessage()?.let { message ->
            messageBar.show(message, msgAnchor, onClick = {
                JsonParser.parsePushPayloadForUniversalLink(pushPayload)?.let { universalLink ->
                    getAppNavigator().navigate(universalLink,
                        callback = object : IAppNavigator.RoutedDestinationCallback {
                            override fun onRouted(destination: IDestination) {
                                messageBar.emptyQueue()
                                onMsgClicked()
                            }
                        })
                }
            }, onTimeout = {
                onMsgTimeout()
            })
        }
    }
}
