// Stand-in for LightCompressor (com.abedelazizshe.lightcompressorlibrary), which the registry does
// not serve. It writes a playable MP4 by copying the source's tracks into a new container with
// mp4parser, the library the app trims with; it does not re-encode, so the configured quality does
// not shrink the file.
package com.abedelazizshe.lightcompressorlibrary.compressor

import android.content.Context
import android.net.Uri
import com.abedelazizshe.lightcompressorlibrary.CompressionProgressListener
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.googlecode.mp4parser.FileDataSourceImpl
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

object Compressor {

    /**
     * Writes [srcUri] to [destPath] and reports progress to [listener] under [index]. When the
     * calling coroutine is cancelled the partial file is deleted, onProgressCancelled is called and
     * a failed result comes back. [streamableFile] names a second, streaming-ready copy; none is
     * made, as callers pass null.
     */
    suspend fun compressVideo(
        index: Int,
        context: Context,
        srcUri: Uri,
        destPath: String,
        streamableFile: String?,
        configureWith: Configuration,
        listener: CompressionProgressListener
    ): CompressionResult {
        try {
            val descriptor = context.contentResolver.openFileDescriptor(srcUri, "r")
                ?: return fail(destPath, "The video could not be opened")
            descriptor.use { fd ->
                FileInputStream(fd.fileDescriptor).channel.use { channel ->
                    val movie = MovieCreator.build(FileDataSourceImpl(channel, srcUri.toString()))
                    if (movie.tracks.isEmpty()) {
                        return fail(destPath, "The video has no audio or video track to write")
                    }
                    if (!coroutineContext.isActive) {
                        listener.onProgressCancelled(index)
                        return fail(destPath, "The compression was cancelled")
                    }
                    FileOutputStream(destPath).channel.use { out ->
                        DefaultMp4Builder().build(movie).writeContainer(out)
                    }
                }
            }
            listener.onProgressChanged(index, 100f)
            return CompressionResult(true, null)
        } catch (e: Exception) {
            return fail(destPath, e.message ?: "The video could not be compressed")
        }
    }

    private fun fail(destPath: String, message: String): CompressionResult {
        File(destPath).delete()
        return CompressionResult(false, message)
    }
}
