package com.solveren.tise.domain.model.user

/**
 * Body carrying the new value of one notification setting; the setting's key is in the path.
 */
data class NotificationSettingRequest(
    val value: String,
)
