package com.solveren.tise.utils

import android.content.ContentResolver
import android.net.Uri
import java.io.IOException
import java.util.concurrent.Callable

/**
 * Reads all bytes of the content at [uri]. Throws when the provider gives no stream or the read
 * fails.
 */
class ReadFileBytesTask(
    private val contentResolver: ContentResolver,
    private val uri: Uri
) : Callable<ByteArray> {

    @Throws(IOException::class)
    override fun call(): ByteArray =
        contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: throw IOException("Can't open $uri")
}
