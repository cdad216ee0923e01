/*
 * Forwards a push token to the Intercom push client, but only for tokens whose provider is fcm.
 */
package com.solveren.tise.domain.use_case

import android.app.Application
import com.solveren.tise.domain.model.push.PushToken
import io.intercom.android.sdk.push.IntercomPushClient
import javax.inject.Inject

class SyncIntercomPushTokenUseCase
@Inject
constructor(
    private val application: Application,
    private val intercomPushClient: IntercomPushClient
) {

    operator fun invoke(tokenData: PushToken) {
        // Any other provider string, including a different letter case, returns without sending
        // anything.
        if (tokenData.provider != "fcm") return
        intercomPushClient.sendTokenToIntercom(application, tokenData.token)
    }
}
