/*
 * A video result with its Uri, its date and a duration kept as a String.
 */
package com.solveren.tise.domain.model.mediastore

import android.net.Uri

data class MediaStoreVideo(val duration: String, val uri: Uri, override val date: Long): MediaStoreResult
