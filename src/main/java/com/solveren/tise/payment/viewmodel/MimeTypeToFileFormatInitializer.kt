/*
 * Maps the three accepted MIME types to file extensions, building a new map on each invoke. Any
 * other type has no entry.
 */
package com.solveren.tise.payment.viewmodel

private object MimeTypeToFileFormatInitializer : Function0<Map<String, String>> {
    override fun invoke(): Map<String, String> = mapOf(
        "image/jpeg" to "jpg",
        "image/png" to "png",
        "application/pdf" to "pdf"
    )
}
