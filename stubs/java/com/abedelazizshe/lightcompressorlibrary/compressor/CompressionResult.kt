// Stand-in for LightCompressor (com.abedelazizshe.lightcompressorlibrary), which the registry does
// not serve: the outcome of Compressor.compressVideo.
package com.abedelazizshe.lightcompressorlibrary.compressor

/**
 * [failureMessage] says what went wrong when [success] is false, and is null otherwise.
 */
class CompressionResult(
    val success: Boolean,
    val failureMessage: String?
)
