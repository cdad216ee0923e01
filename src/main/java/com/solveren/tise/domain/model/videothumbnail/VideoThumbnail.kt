/*
 * Pairs a string id with an in-memory Android Bitmap thumbnail.
 */
package com.solveren.tise.domain.model.videothumbnail

import android.graphics.Bitmap

data class VideoThumbnail(
    val id: String,
    val bitmap: Bitmap
)
