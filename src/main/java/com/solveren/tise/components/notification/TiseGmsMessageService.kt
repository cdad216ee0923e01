/*
 * Receives FCM tokens and messages. A new token goes to Intercom, is stored in UserPrefHelper and,
 * for a logged-in user, is passed to UpdatePushTokenUseCase. Messages that Intercom recognises are
 * handed to its SDK. All other messages are parsed into a JSONObject, either from a Parse-style
 * "data" field or from the whole data map, then turned into a PushPayload and rebroadcast within
 * the app.
 */
package com.solveren.tise.components.notification

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.notification.PushPayload
import com.solveren.tise.domain.model.push.PushToken
import com.solveren.tise.domain.use_case.UpdatePushTokenUseCase
import com.solveren.tise.utils.JsonParser
import dagger.hilt.android.AndroidEntryPoint
import io.intercom.android.sdk.push.IntercomPushClient
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

@AndroidEntryPoint(FirebaseMessagingService::class)
class TiseGmsMessageService : Hilt_TiseGmsMessageService() {
    companion object {
        const val TAG: String = "TiseGmsMessageService"
    }

    @Inject
    lateinit var updatePushTokenUseCase: UpdatePushTokenUseCase

    @Inject
    lateinit var userPrefHelper: UserPrefHelper

    private val intercomPushClient = IntercomPushClient()

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.i("Found new FCM push token")
        intercomPushClient.sendTokenToIntercom(application, token)

        userPrefHelper.setFCMPushToken(token)
        // For a logged-out user the token is only stored; it is not passed to the use case here.
        if (userPrefHelper.isLoggedIn) {
            updateToken(token = token)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data

        // Intercom pushes are handled entirely by its SDK and never reach the app's own parsing.
        if (intercomPushClient.isIntercomPush(data)) {
            intercomPushClient.handlePush(application, data)
            return
        }

        val notificationJSONObject: JSONObject? =
            if (data.containsKey("push_id")) {
                // A push_id key marks a Parse-style push; an empty id drops the message, and a
                // missing or malformed "data" string yields null.
                if (TextUtils.isEmpty(data["push_id"])) {
                    return
                }
                val parseData = data["data"]
                if (parseData != null) {
                    try {
                        JSONObject(parseData)
                    } catch (e: JSONException) {
                        Timber.e(e, "Ignoring push because of JSON exception while processing: $parseData")
                        null
                    }
                } else null
            } else {
                Timber.i("Received non-Parse push")
                try {
                    // Nested objects sent as strings are unquoted: {"p":"{\"a\":1}"} first loses
                    // its backslashes, then the quote before { and the quote after }, which gives
                    // {"p":{"a":1}}.
                    val dataJSONObject = JSONObject(data)
                    val jsonOutput = dataJSONObject.toString()
                        .replace("\\", "")
                        .replace("\"{", "{")
                        .replace("}\"", "}")
                    val parsedObject = JSONObject(jsonOutput)
                    Timber.i("Push data is parsed as json")
                    parsedObject
                } catch (e: JSONException) {
                    Timber.i("Push data not parsed: JsonException")
                    null
                } catch (e: NullPointerException) {
                    Timber.i("Push data not parsed: NullPointerException")
                    null
                }
            }

        // A message that could not be parsed ends here, and nothing is broadcast.
        if (notificationJSONObject == null) {
            return
        }

        val pushData: PushPayload = JsonParser.parsePushPayload(notificationJSONObject)
        Timber.i("Push payload is parsed, notificationType: ${pushData.notificationType ?: "no-type"}")

        val bundle = Bundle()
        bundle.putParcelable("com.solveren.tise.Data", pushData)

        sendPushBroadcast(bundle)
        Timber.i("Push payload is broad-casted")
    }

    /**
     * setPackage limits delivery of the RECEIVE action to receivers in this app's own package.
     */
    private fun sendPushBroadcast(extras: Bundle) {
        val intent = Intent("com.solveren.tise.push.intent.RECEIVE")
        intent.putExtras(extras)
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    private fun updateToken(token: String) {
        // The token is tagged with provider "fcm" before it is handed to the use case.
        val pushToken = PushToken(provider = "fcm", token = token)

        updatePushTokenUseCase.invoke(
            tokenData = pushToken
        )
    }
}
