/*
 * Uploads local media files through FileUploadRepository and records each server file id against
 * its local path in DraftHelper, so files that were already uploaded can be skipped later. Each
 * running upload is a coroutine kept in a map under a key built from purpose, path and the offset
 * flag. A new request with the same key cancels the previous job. uploadMultipleFiles builds on
 * uploadFile and reports one combined result when the map drains.
 */
package com.solveren.tise.background.manager

import android.net.Uri
import android.webkit.URLUtil
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.create.helper.DraftHelper
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.FileUploadRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import io.sentry.Sentry
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaUploadManager @Inject constructor(
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val fileUploadRepository: FileUploadRepository,
    private val draftHelper: DraftHelper,
) {
    /**
     * Holds the running upload jobs by key. An entry is removed when its upload reports success
     * with data or an error, so an empty map means nothing is still in flight.
     */
    private val jobBucket by lazy {
        hashMapOf<String, Job>()
    }

    fun uploadFile(
        requestData: MediaUploadRequestData,
        shouldDebounce: Boolean,
        onUploaded: (MediaUploadRequestData, MediaUploadResponseData) -> Unit,
        onError: (String) -> Unit,
    ) {
        // The key uses identifiableUri, while the file that is read and the path whose id is saved
        // come from requestData.uri.
        val uniqueKey = createUniqueKey(requestData.identifiableUri, requestData.purpose, requestData.offset)
        val encodedPath = requestData.uri.encodedPath

        if (encodedPath.isNullOrEmpty()) {
            onError("File path is empty or null")
            return
        }

        if (URLUtil.isNetworkUrl(requestData.uri.toString())) {
            onError("File path is a network url")
            return
        }

        val existingJob = jobBucket[uniqueKey]
        // Replacing an active job also drops any id saved for this path, so a cancelled upload
        // leaves no stale entry.
        if (existingJob?.isActive == true) {
            existingJob.cancel()
            draftHelper.removeUploadedId(filePath = encodedPath)
        }

        jobBucket[uniqueKey] = coroutineScope.launch {

            if (shouldDebounce) {
                // With debouncing, a repeated call within 3000 ms cancels the earlier job at the
                // step above, before that job starts its upload.
                delay(DEBOUNCE)
            }

            if (!isActive) return@launch

            fileUploadRepository.uploadFileUsingFlow(File(encodedPath), requestData.purpose)
                .collect { state ->
                    if (!isActive) return@collect

                    withContext(mainDispatcher) {
                        // A Success whose data is null does nothing and leaves the key in the map.
                        // States other than Success and Error are ignored.
                        if (state is CallState.Success) {
                            state.data?.let {
                                draftHelper.saveUploadedId(encodedPath, it.file.id, it.file.expiresAt)
                                jobBucket.remove(uniqueKey)
                                onUploaded(
                                    requestData,
                                    MediaUploadResponseData(requestData.uri, it.file.id),
                                )
                            }
                        } else if (state is CallState.Error) {
                            jobBucket.remove(uniqueKey)
                            draftHelper.removeUploadedId(filePath = encodedPath)
                            onError(
                                "MediaUploadManager: ${state.errorMessage ?: "Failed to upload with status code: ${state.statusCode}"}",
                            )
                        }
                    }
                }
        }
    }

    /**
     * Upload multiple files at once
     * @param requestData list of file data
     * @param onUploaded callback for successful upload
     * @param onError callback for failed upload with list of failed files
     */
    fun uploadMultipleFiles(
        requestData: List<MediaUploadRequestData>,
        onUploaded: (List<MediaUploadResponseData>) -> Unit,
        onError: (List<MediaUploadRequestData>) -> Unit,
    ) {
        val successList = mutableListOf<MediaUploadResponseData>()

        // Keeps only local, non-network files with an encoded path and no saved id. Files that
        // already have an id go straight into successList. Network URLs and files with a null path
        // are dropped and are reported neither as successes nor as errors.
        val requestDataList = requestData.filter { data ->
            if (!URLUtil.isNetworkUrl(data.uri.toString())) {
                val encodedPath = data.uri.encodedPath
                if (encodedPath != null) {
                    val id = draftHelper.getUploadedIdFor(encodedPath)
                    if (id != null) {
                        successList.add(
                            MediaUploadResponseData(data.uri, id),
                        )
                    }
                    id == null
                } else {
                    false
                }
            } else {
                false
            }
        }

        // All items already uploaded
        if (requestDataList.isEmpty()) {
            // If every item was already uploaded, this reports them at once, and the list can be
            // empty.
            onUploaded(successList)
            return
        }

        // Cancel existing running jobs
        jobBucket.forEach { (_, job) ->
            job.cancel()
        }

        jobBucket.clear()

        val errorList = mutableListOf<MediaUploadRequestData>()
        // uploadFile can call onError synchronously, for example on an empty path. This flag stops
        // an early error from reporting before the remaining uploads have started.
        var allStarted = false
        Sentry.addBreadcrumb("Attempting to upload ${requestDataList.size} files")
        // For example, with three files where one already has an id, two uploads start. When the
        // last one succeeds and the map empties, onUploaded receives three entries.
        requestDataList.forEach { data ->
            uploadFile(
                requestData = data,
                shouldDebounce = false,
                onUploaded = { _, responseData ->
                    successList.add(responseData)
                    if (jobBucket.isEmpty()) {
                        if (errorList.isEmpty()) onUploaded(successList)
                        else onError(errorList)
                    }
                },
                onError = { error ->
                    error notNullOrEmpty {
                        Sentry.addBreadcrumb(it)
                    }
                    errorList.add(data)
                    if (allStarted && jobBucket.isEmpty()) {
                        onError(errorList)
                    }
                },
            )
        }
        allStarted = true
        // This covers the case where every upload failed synchronously inside the loop, so no
        // error callback saw allStarted as true.
        if (jobBucket.isEmpty()) {
            if (errorList.isEmpty()) onUploaded(successList)
            else onError(errorList)
        }
    }

    /**
     * With purpose "avatar", path "/a.jpg" and offset true, the key is "avatar__/a.jpg__true".
     */
    private fun createUniqueKey(uri: Uri, purpose: String, offset: Boolean) =
        "${purpose}__${uri.encodedPath}__$offset"

    companion object {
        private const val TAG = "MediaUploadManager"
        private const val DEBOUNCE = 3000L
    }
}
