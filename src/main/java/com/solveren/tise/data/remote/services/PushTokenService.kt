/*
 * Uploads this device's push token for the current user as a JSON body. Only the status code comes
 * back.
 */
package com.solveren.tise.data.remote.services

import com.solveren.tise.domain.model.push.PushToken
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

interface PushTokenService {

    @PUT("/api/user/push-notification-tokens")
    suspend fun putPushToken(@Body pushToken: PushToken): Response<Void>
}
