/*
 * Pairs a URI with the upload ID associated with it.
 */
package com.solveren.tise.background.manager

import android.net.Uri

data class MediaUploadResponseData(
    val uri: Uri,
    val uploadId: String
)
