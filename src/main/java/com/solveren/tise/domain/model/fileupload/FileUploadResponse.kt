/*
 * Holds the server's upload reply: one file with its id and expiry, both as plain strings.
 */
package com.solveren.tise.domain.model.fileupload

data class FileUploadResponse(val file: UploadedFile) {

    data class UploadedFile(
        val id: String,
        val expiresAt: String,
    )
}
