package com.solveren.tise.domain.model.miscellaneous

import com.solveren.tise.domain.model.notification.PushPayload

/**
 * Represents a push notification received by the app.
 */
data class PushReceiveEvent(val pushPayload: PushPayload)
