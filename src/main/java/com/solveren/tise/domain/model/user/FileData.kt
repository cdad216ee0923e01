package com.solveren.tise.domain.model.user

import java.io.File

/**
 * A local file ready for upload, with its MIME type.
 */
data class FileData(
    val file: File,
    val mimeType: String,
)
