/*
 * Declares a single operation that sends a PushToken. Its Void result means callers can observe
 * only completion or an ApiError.
 */
package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.push.PushToken
import kotlinx.coroutines.flow.Flow

interface PushTokenRepository {

    fun updateNotificationToken(
        tokenData: PushToken
    ): Flow<CallState<Void, ApiError>>


}
