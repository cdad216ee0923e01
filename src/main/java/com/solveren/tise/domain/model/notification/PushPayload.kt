package com.solveren.tise.domain.model.notification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A push message as parsed from its JSON (see JsonParser). The plain alert text and the
 * structured alertObj can both be present; readers prefer alertObj. Both alert texts are
 * mutable so a direct reply can replace them before the notification is shown again.
 */
@Parcelize
data class PushPayload(
    val badge: Int,
    val name: String,
    val title: String?,
    var alert: String?,
    val notificationType: String?,
    val universalLink: String?,
    val sound: String?,
    val alertObj: Alert?,
    val mediaThumbnail: MediaThumbnail?,
    val threadId: String?,
    val sender: Sender?,
) : Parcelable {

    @Parcelize
    data class Alert(
        val title: String?,
        var body: String?,
    ) : Parcelable

    @Parcelize
    data class MediaThumbnail(
        val imageUrl: String,
        val imageShape: String,
        val contentType: String,
    ) : Parcelable

    @Parcelize
    data class Sender(
        val id: String,
        val displayName: String,
        val picture: String,
    ) : Parcelable
}
