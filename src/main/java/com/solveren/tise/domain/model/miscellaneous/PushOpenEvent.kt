package com.solveren.tise.domain.model.miscellaneous

import com.solveren.tise.domain.model.notification.PushPayload

/**
 * Represents a push notification received by the app and opened by the user.
 */
data class PushOpenEvent(val pushPayload: PushPayload)
