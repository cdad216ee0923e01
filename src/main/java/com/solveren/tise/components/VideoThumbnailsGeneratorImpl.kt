/*
 * Produces video preview images off the main thread and hands them to observers on the main
 * dispatcher. A cover request is debounced and replaces any earlier pending one, so only the last
 * position asked for within a second is saved as a picture in the cache directory. A strip request
 * reads the video length and samples evenly spaced frames as small square bitmaps. Both paths
 * release their MediaMetadataRetriever in a finally block and report back through the two notifier
 * methods.
 */
package com.solveren.tise.components

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.solveren.tise.commons.setDataSourceByNetworkCheck
import com.solveren.tise.domain.helpers.VideoThumbnailsGenerator
import com.solveren.tise.domain.model.videothumbnail.VideoThumbnail
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import com.solveren.tise.domain.utils.qualifiers.ApplicationContext
import com.solveren.tise.utils.ImageUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoThumbnailsGeneratorImpl @Inject constructor(
    @param:ApplicationContext private val context: Context,
    @param:AppCoroutineScope private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher
): VideoThumbnailsGenerator() {

    /**
     * Holds only the latest cover request, so a new call can cancel one still waiting in its
     * debounce delay.
     */
    private var coverThumbnailJob: Job? = null

    override fun getCoverThumbnail(videoUri: Uri, positionMS: Int) {
        // cancel previous job if is running
        coverThumbnailJob?.takeIf { it.isActive }?.cancel()

        coverThumbnailJob = coroutineScope.launch {
            // Debouncing
            delay(DEBOUNCE_DURATION)

            if (isActive) {
                val mmr = MediaMetadataRetriever()
                val originalBitmap = try {
                mmr.setDataSourceByNetworkCheck(videoUri, context)

                // Retriever times are in microseconds, e.g. 2500 ms becomes 2_500_000; the nearest
                // sync frame is taken, which may lie before or after that time.
                val timeUs = positionMS * 1000L
                mmr.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                } finally {
                    mmr.release()
                }

                // Save bitmap
                val fileUri = originalBitmap?.let {
                    ImageUtils.savePicture(context, it, context.cacheDir)
                }
                originalBitmap?.recycle()

                // A newer request may have cancelled this one during extraction, and its result is
                // then dropped; a null uri is sent when no frame was found.
                if (isActive) notifyCoverThumbnailGenerated(fileUri)
            }
        }
    }

    /**
     * Unlike the cover request, this is neither debounced nor cancelled by later calls.
     */
    override fun getThumbnails(videoUri: Uri, requestedCount: Int) {
        coroutineScope.launch {
            val mmr = MediaMetadataRetriever()
            try {
            mmr.setDataSourceByNetworkCheck(videoUri, context)

            // Without a duration nothing can be sampled, so the coroutine returns without
            // notifying observers; the finally block still releases the retriever.
            val durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: run {
                return@launch
            }
            val duration = Integer.parseInt(durationStr) * 1000L // μs
            // E.g. 10 s with 5 requested: 10_000_000 / 5 gives frames at 0, 2, 4, 6 and 8 s, so
            // the very end is never sampled.
            val interval = duration / requestedCount

            val thumbnails = mutableListOf<VideoThumbnail>()
            var realThumbnailCount = 0

            for (i in 0 until requestedCount) {
                val timeUs = i * interval
                val originalBitmap = mmr.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)

                // Missing frames are skipped, so the list may be shorter than requested while ids
                // stay consecutive from 0.
                originalBitmap?.let {
                    // Scaled to 96x96 without filtering, ignoring the source aspect ratio.
                    val resizedBitmap = Bitmap.createScaledBitmap(it, 96, 96, false)
                    thumbnails.add(
                        VideoThumbnail(
                            id = realThumbnailCount.toString(),
                            bitmap = resizedBitmap
                        )
                    )
                    realThumbnailCount++
                }
                originalBitmap?.recycle()
            }

            notifyThumbnailsGenerated(thumbnails)
            } finally {
                mmr.release()
            }
        }
    }

    // region Observer notifiers
    private suspend fun notifyCoverThumbnailGenerated(thumbnailUri: Uri?) {
        withContext(mainDispatcher) {
            // Walks from the last index down, so if an observer removes itself during its
            // callback, no unvisited observer is skipped.
            var i = mObservers.size - 1
            while (i >= 0) {
                mObservers[i].onCoverThumbnailGenerated(thumbnailUri)
                i--
            }
        }
    }

    private suspend fun notifyThumbnailsGenerated(thumbnails: List<VideoThumbnail>) {
        withContext(mainDispatcher) {
            var i = mObservers.size - 1
            while (i >= 0) {
                mObservers[i].onThumbnailsGenerated(thumbnails)
                i--
            }
        }
    }
    // endregion Observer notifiers

    companion object {
        private const val DEBOUNCE_DURATION = 1_000L
    }
}
