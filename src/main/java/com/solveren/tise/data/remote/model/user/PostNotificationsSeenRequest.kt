/*
 * Request body holding the list of notifications, as strings, to report as seen.
 */
package com.solveren.tise.data.remote.model.user

data class PostNotificationsSeenRequest(
    val notifications: List<String>
)
