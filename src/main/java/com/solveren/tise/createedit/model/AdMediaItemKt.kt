/*
 * Converts a media item to a FeedMedia, preferring the derived image and video uris and falling
 * back to the raw ones.
 */
@file:JvmName("AdMediaItemKt")

package com.solveren.tise.createedit.model

import com.solveren.tise.domain.model.ad.FeedMedia
import com.solveren.tise.domain.model.common.ImageSet

fun AdMediaItem.toFeedMediaItem(): FeedMedia =
    FeedMedia(
        ImageSet(
            "${imageUri ?: rawImageUri}",
            video = (videoUri ?: rawVideoUri)?.toString(),
        ),
        false,
    )
