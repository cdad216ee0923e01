package com.solveren.tise.components

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.abedelazizshe.lightcompressorlibrary.CompressionProgressListener
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.compressor.Compressor
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.solveren.tise.createedit.utils.AdvertFileManager
import com.solveren.tise.domain.managers.savefile.SaveCoverImageListener
import com.solveren.tise.domain.managers.savefile.SaveFileManager
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import com.solveren.tise.domain.utils.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A utility class responsible for saving files to the cache directory.
 */
class SaveFileManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val trimVideoHandler: TrimVideoHandler,
    private val advertFileManager: AdvertFileManager
) : SaveFileManager() {

    /**
     * A callback used for notifying on the stable status of the save file manager.
     */
    private var saveFileManageStableCallback: (() -> Unit)? = null

    /**
     * Checks if the manager is completed and returns the [onResult] callback is the manager is completed.
     *
     * Note: If you add new job fields but don't handle them here, they won't be taken into account
     * when calculating the [SaveFileManagerImpl] stability.
     */
    override fun checkIfStable(onResult: () -> Unit) {
        // Only one stable callback is kept; a second call before stability replaces the earlier
        // one.
        saveFileManageStableCallback = onResult
        internalStableCheck()
    }

    /**
     * Checks if the manager's stable or not and returns the result in [saveFileManageStableCallback].
     */
    private fun internalStableCheck() {
        // Once all the jobs are no longer active, check if we need to send the stable event
        if (jobBucket.isEmpty() && saveAdvertPrimaryImageJob == null && saveVideoJob == null) {
            saveFileManageStableCallback?.invoke()
            // Cleared after invoking so each registered callback fires at most once.
            saveFileManageStableCallback = null
        }
    }

    /**
     * Bucket for storing jobs. The key is used to identify the job and
     * the value is the actual job of saving a file asynchronously.
     */
    private val jobBucket: HashMap<Uri, Job> by lazy { HashMap() }

    /**
     * A job for saving the cover image of a video asynchronously.
     */
    override fun saveCoverImage(identifiableUri: Uri, callback: SaveCoverImageListener) {
        saveImage(
            identifiableUri = identifiableUri,
            getBitmap = { callback.getCoverImageBitmap() },
            result = { callback.onSaved() },
            prefix = "C_IMG_"
        )
    }

    /**
     * A job for saving a bitmap asynchronously.
     */
    override fun saveImage(bitmap: Bitmap, identifiableUri: Uri) {
        saveImage(
            identifiableUri = identifiableUri,
            getBitmap = { bitmap }
        )
    }

    private fun saveImage(
        identifiableUri: Uri,
        getBitmap: () -> Bitmap?,
        result: (() -> Unit)? = null,
        prefix: String = "IMG_"
    ) {
        // Debounce per URI: each call within DEBOUNCE_DURATION cancels the previous job for the
        // same URI, so only the last request is saved.
        jobBucket[identifiableUri]?.let { job ->
            // Cancel the existing job if it's active
            if (job.isActive) job.cancel()
        }

        val job = coroutineScope.launch {
            // Delay the job for a specific duration
            delay(DEBOUNCE_DURATION)

            // Ensure the job is still active otherwise
            // we won't continue executing the rest of the job
            if (isActive) {
                // The bitmap is fetched only after the debounce, so for a cover image the listener
                // supplies the picture current at save time, not at request time.
                val bitmap = getBitmap()
                val savedImageUri = advertFileManager.savePicture(bitmap, context.cacheDir, prefix)
                // Ensure the job is still active otherwise we won't notify the state of the observer
                if (isActive) {
                    // Only notify the state if we have image uri
                    savedImageUri?.let {
                        notifyStateChange(prevUri = identifiableUri, newUri = it)
                    }

                    // The entry is removed even when savePicture returned null, so a failed save
                    // still lets the manager become stable. A replaced job was cancelled first, so
                    // it never removes its successor's entry.
                    jobBucket.remove(identifiableUri)
                    result?.invoke()
                }
            }

            // Check the stability on the main thread
            withContext(mainDispatcher) {
                // withContext throws in a cancelled coroutine, so only a job that was not
                // cancelled reaches this check.
                internalStableCheck()
            }
        }

        // Stored after launch; the body first waits DEBOUNCE_DURATION, so this entry exists before
        // the job can remove it.
        jobBucket[identifiableUri] = job
    }

    /**
     * An instance of job through which we can cancel the execution when needed.
     */
    private var saveAdvertPrimaryImageJob: Job? = null

    /**
     * A job for saving the primary image of an advert asynchronously.
     */
    override fun saveAdvertPrimaryImage(bitmap: Bitmap) {
        // Cancel the existing job if it's active
        if (saveAdvertPrimaryImageJob?.isActive == true) saveAdvertPrimaryImageJob?.cancel()

        // Unlike the cover image, the bitmap is captured when the method is called.
        saveAdvertPrimaryImageJob = coroutineScope.launch {
            // Delay the job for a specific duration
            delay(DEBOUNCE_DURATION)

            // Ensure the job is still active otherwise
            // we won't continue executing the rest of the job
            if (isActive) {
                val primaryImageUri = advertFileManager.savePicture(bitmap, context.cacheDir)
                // Ensure the job is still active otherwise we won't notify the state of the observer
                if (isActive) {
                    // Only notify the state if we have image uri
                    primaryImageUri?.let { notifyPrimaryImageStateChange(it) }
                    saveAdvertPrimaryImageJob = null
                }
            }

            // Check the stability on the main thread
            withContext(mainDispatcher) {
                internalStableCheck()
            }
        }
    }

    /**
     * An instance of job through which we can cancel the execution when need.
     */
    private var saveVideoJob: Job? = null

    /**
     * A job for saving a video and/or trimming asynchronously.
     */
    override fun saveVideo(videoUri: Uri, startMS: Int, endMS: Int) {
        // Cancel the existing job if it's active
        if (saveVideoJob?.isActive == true) saveVideoJob?.cancel()

        // A 3000 ms debounce means rapid trim-range changes only process the last start/end pair.
        saveVideoJob = coroutineScope.launch {
            // Delay the job for a specific duration
            delay(DEBOUNCE_SAVE_VIDEO_DURATION)

            // Ensure the job is still active otherwise
            // we won't continue executing the rest of the job
            if (!isActive) return@launch

            try {
                val trimmedUri = trimVideoHandler.trimUsingMp4Parser(
                    videoUri,
                    startMS,
                    endMS
                )

                if (trimmedUri == null) {
                    finishJob("An error occurred while trimming the video")
                    return@launch
                }

                // Ensure the job is still active otherwise we won't notify the state of the observer
                if (!isActive) {
                    // The trimmed intermediate file is deleted on cancellation so it does not stay
                    // in the cache.
                    advertFileManager.deleteMedia(trimmedUri.encodedPath)
                    return@launch
                }

                // The fact that we are trimming the video, indicates that we'll
                // need to compress it also.
                val resultFile =
                    "${trimmedUri.path}".replace(".mp4", "") + "_resampled.mp4"
                // For example, a trimmed path "/cache/T_1.mp4" gives "/cache/T_1_resampled.mp4".
                val resultFileUri = Uri.fromFile(File(resultFile))

                // Time to compress the trimmed video
                val compressionResult = Compressor.compressVideo(
                    index = 0,
                    context = context,
                    srcUri = trimmedUri,
                    destPath = "${resultFileUri.path}",
                    streamableFile = null,
                    configureWith = Configuration(
                        quality = VideoQuality.HIGH,
                        isMinBitrateCheckEnabled = false
                    ),
                    listener = object : CompressionProgressListener {
                        // Progress and cancellation events are ignored; only the returned result
                        // is used.
                        override fun onProgressCancelled(index: Int) {}
                        override fun onProgressChanged(index: Int, percent: Float) {}
                    }
                )

                // The trimmed input is no longer needed once compression has finished, whatever
                // its outcome; only the compressed file is kept.
                advertFileManager.deleteMedia(trimmedUri.encodedPath)

                // Ensure the job is still active otherwise we won't notify the state of the observer
                if (!isActive) {
                    // Cancelled after compression: the output is deleted and observers are not
                    // told.
                    advertFileManager.deleteMedia(resultFileUri.encodedPath)
                    return@launch
                }

                if (compressionResult.success) {
                    // prevUri is the source video, not the trimmed intermediate, so observers map
                    // the original URI straight to the compressed file.
                    notifyStateChange(
                        prevUri = videoUri,
                        newUri = resultFileUri
                    )

                    finishJob()
                } else {
                    // On failure, any partial output is removed before the error is reported.
                    advertFileManager.deleteMedia(resultFileUri.encodedPath)
                    finishJob(compressionResult.failureMessage)
                }

            } catch (e: Exception) {
                // Cancellation raised inside the try is also an Exception and lands here;
                // finishJob then returns early because the scope is no longer active, so a
                // cancelled save reports no error.
                finishJob("An error occurred while trimming the video. ${e.message}")
            }
        }
    }

    /**
     * Declared on CoroutineScope so isActive refers to the launching video job.
     */
    private suspend fun CoroutineScope.finishJob(errorMessage: String? = null) {
        // Ensure the job is still active otherwise
        // we won't continue with the execution
        if (!isActive) return

        if (errorMessage != null) {
            // There is only one video job, so no URI is needed to identify it.
            notifyError(
                jobType = SaveFileJobType.VIDEO,
                identifiableUri = null,
                error = errorMessage
            )
        }

        // Cleared before the stability check so the check sees no pending video job.
        saveVideoJob = null

        // Check the stability on the main thread
        withContext(mainDispatcher) {
            internalStableCheck()
        }
    }

    /**
     * Cancels a job
     */
    override fun cancelJob(type: SaveFileJobType, identifiableUri: Uri?) {

        val job = when (type) {
            SaveFileJobType.IMAGE -> {
                // A null URI for an image job cancels and removes nothing.
                identifiableUri?.let { uri ->
                    jobBucket[uri]
                }
            }

            SaveFileJobType.PRIMARY_IMAGE -> {
                saveAdvertPrimaryImageJob
            }

            else -> {
                // Covers VIDEO and any other job type.
                saveVideoJob
            }
        }

        if (job?.isActive == true) job.cancel()

        when (type) {
            SaveFileJobType.IMAGE -> {
                identifiableUri?.let { uri ->
                    jobBucket.remove(uri)
                }
            }

            SaveFileJobType.PRIMARY_IMAGE -> {
                saveAdvertPrimaryImageJob = null
            }

            else -> {
                saveVideoJob = null
            }
        }

        internalStableCheck()
    }

    /**
     * Cancels all jobs and stops them from executes and notifying any observer.
     * I mean this is not the same as [cancelJob].
     */
    override fun clear() {
        // Cancelling an already finished job has no effect, so no isActive check is needed. No
        // observer or stable callback is notified here.
        for (i in jobBucket.values) {
            i.cancel()
        }
        jobBucket.clear()

        saveAdvertPrimaryImageJob?.cancel()
        saveAdvertPrimaryImageJob = null

        saveVideoJob?.cancel()
        saveVideoJob = null
    }

    /**
     * Notifies all observers of the [SaveFileManager] when a new file is saved.
     */
    private suspend fun notifyStateChange(prevUri: Uri, newUri: Uri) {
        // Observers are always notified on the main dispatcher.
        withContext(mainDispatcher) {
            // Iterating from the end lets an observer remove itself during the callback without
            // shifting entries not yet visited.
            for (i in mObservers.size - 1 downTo 0) {
                mObservers[i].onFileSaved(prevUri, newUri)
            }
        }
    }

    private suspend fun notifyPrimaryImageStateChange(newUri: Uri) {
        withContext(mainDispatcher) {
            for (i in mObservers.size - 1 downTo 0) {
                mObservers[i].onAdvertPrimaryImageSaved(newUri)
            }
        }
    }

    private suspend fun notifyError(
        jobType: SaveFileJobType,
        identifiableUri: Uri?,
        error: String
    ) {
        withContext(mainDispatcher) {
            for (i in mObservers.size - 1 downTo 0) {
                mObservers[i].onSaveFileError(jobType, identifiableUri, error)
            }
        }
    }

    companion object {
        /** The duration used to determine if we should continue with the execution of the save job. */
        private const val DEBOUNCE_DURATION = 1_000L

        /** The duration used to determine if we should continue with the execution of the save video job. */
        private const val DEBOUNCE_SAVE_VIDEO_DURATION = 3_000L
    }

}
