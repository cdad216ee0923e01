/*
 * Makes sure an FCM push token is sent on. A token stored in user preferences is reused; otherwise
 * one is requested from Firebase Messaging, stored, and then sent. Both paths end in
 * sendPushToken, which hands the token to UpdatePushTokenUseCase.
 */
package com.solveren.tise.domain.use_case

import com.google.firebase.messaging.FirebaseMessaging
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.push.PushToken
import javax.inject.Inject
import timber.log.Timber

class FetchPushTokenUseCase @Inject constructor(
    private val userPrefHelper: UserPrefHelper,
    private val updatePushTokenUseCase: UpdatePushTokenUseCase
) {

    operator fun invoke() {
        val fcmToken = userPrefHelper.getFCMPushToken()
        // A null or empty stored token starts the asynchronous Firebase request. Invoke returns
        // before its listener runs, so in that case the update happens later.
        if (fcmToken.isNullOrEmpty()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Timber.tag(FetchPushTokenUseCase::class.java.simpleName)
                        .e(task.exception, "Fetching FCM registration token failed.")
                } else {
                    // Get new FCM registration token
                    task.result?.let { fcmPushToken ->
                        Timber.tag(FetchPushTokenUseCase::class.java.simpleName)
                            .i("Found FCM push token")
                        val pushToken = PushToken(
                            provider = "fcm",
                            token = fcmPushToken
                        )
                        // Storing the token first lets the next call take the cached branch
                        // instead of asking Firebase again. A failed task or a null result sends
                        // nothing.
                        userPrefHelper.setFCMPushToken(fcmPushToken)
                        sendPushToken(pushToken)
                    }
                }

            }
        } else {
            val pushToken = PushToken(
                provider = "fcm",
                token = fcmToken
            )
            sendPushToken(pushToken)
        }
    }

    /*
       After getting an FCM push token send the
       token on through UpdatePushTokenUseCase
    */
    private fun sendPushToken(pushToken: PushToken) {
        updatePushTokenUseCase(pushToken)
    }
}
