// Stand-in for LightCompressor (com.abedelazizshe.lightcompressorlibrary), which the registry does
// not serve. It writes a playable MP4 by copying the source's audio and video streams into a new
// container with MediaExtractor and MediaMuxer; it does not re-encode, so the configured quality
// does not shrink the file.
package com.abedelazizshe.lightcompressorlibrary.compressor

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import com.abedelazizshe.lightcompressorlibrary.CompressionProgressListener
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import java.io.File
import java.nio.ByteBuffer
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

object Compressor {

    private const val BUFFER_SIZE = 1024 * 1024

    /**
     * Writes [srcUri] to [destPath] and reports progress to [listener] under [index]. When the
     * calling coroutine is cancelled the partial file is deleted, onProgressCancelled is called and
     * a failed result comes back. [streamableFile] names a second, streaming-ready copy; none is
     * made, as callers pass null.
     */
    @SuppressLint("WrongConstant")
    suspend fun compressVideo(
        index: Int,
        context: Context,
        srcUri: Uri,
        destPath: String,
        streamableFile: String?,
        configureWith: Configuration,
        listener: CompressionProgressListener
    ): CompressionResult {
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        try {
            extractor.setDataSource(context, srcUri, null)

            muxer = MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val trackMap = HashMap<Int, Int>()
            var durationUs = 0L
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                if (!mime.startsWith("video/") && !mime.startsWith("audio/")) continue
                if (mime.startsWith("video/") && format.containsKey(MediaFormat.KEY_ROTATION)) {
                    muxer.setOrientationHint(format.getInteger(MediaFormat.KEY_ROTATION))
                }
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    durationUs = maxOf(durationUs, format.getLong(MediaFormat.KEY_DURATION))
                }
                extractor.selectTrack(i)
                trackMap[i] = muxer.addTrack(format)
            }
            if (trackMap.isEmpty()) {
                return fail(destPath, "The video has no audio or video track to write")
            }

            muxer.start()
            val buffer = ByteBuffer.allocate(BUFFER_SIZE)
            val info = MediaCodec.BufferInfo()
            while (true) {
                if (!coroutineContext.isActive) {
                    listener.onProgressCancelled(index)
                    return fail(destPath, "The compression was cancelled")
                }
                val size = extractor.readSampleData(buffer, 0)
                if (size < 0) break
                info.set(0, size, extractor.sampleTime, extractor.sampleFlags)
                muxer.writeSampleData(trackMap.getValue(extractor.sampleTrackIndex), buffer, info)
                if (durationUs > 0) {
                    listener.onProgressChanged(
                        index,
                        (info.presentationTimeUs * 100f / durationUs).coerceIn(0f, 100f)
                    )
                }
                extractor.advance()
            }
            muxer.stop()
            listener.onProgressChanged(index, 100f)
            return CompressionResult(true, null)
        } catch (e: Exception) {
            return fail(destPath, e.message ?: "The video could not be compressed")
        } finally {
            extractor.release()
            try {
                muxer?.release()
            } catch (ignored: Exception) {
                // a muxer that never started throws on release
            }
        }
    }

    private fun fail(destPath: String, message: String): CompressionResult {
        File(destPath).delete()
        return CompressionResult(false, message)
    }
}
