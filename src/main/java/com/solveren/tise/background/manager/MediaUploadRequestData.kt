/*
 * Holds two URIs, a purpose string and a flag for one upload.
 */
package com.solveren.tise.background.manager

import android.net.Uri

data class MediaUploadRequestData(
    val identifiableUri: Uri,
    val uri: Uri,
    val purpose: String,
    val offset: Boolean = false
)
