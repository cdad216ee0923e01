/*
 * Uploads one file, given by path and purpose in the worker input, while shown as foreground work
 * with an ongoing notification. doWork reads both inputs, promotes itself to the foreground, calls
 * the upload repository and, on a successful response, saves the returned id and expiry against
 * the file path in the draft helper. Every error path ends in Result.failure, so the work is never
 * retried. The three injected fields must be set before doWork runs, because both doWork and
 * createNotification read them.
 */
package com.solveren.tise.background

import android.app.Notification
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.solveren.tise.R
import com.solveren.tise.commons.ManifestInfo
import com.solveren.tise.create.helper.DraftHelper
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.FileUploadRepository
import com.solveren.tise.utils.NotificationServiceHelper
import com.solveren.tise.utils.NotificationUtil
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

/**
 * A worker that uploads a file in the background as foreground work and
 * stores the uploaded file id through the [DraftHelper].
 */
class FileUploadWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted params: WorkerParameters
) : CoroutineWorker(context, params) {
    /**
     * Because these fields are lateinit, reading any of them before it has been set throws.
     */
    @Inject
    lateinit var draftHelper: DraftHelper

    @Inject
    lateinit var fileUploadRepository: FileUploadRepository

    @Inject
    lateinit var notificationServiceHelper: NotificationServiceHelper

    /**
     * The notification id is the current time in milliseconds cut down to its low 32 bits, so it
     * may be negative and differs on each call.
     */
    override suspend fun getForegroundInfo() = ForegroundInfo(
        System.currentTimeMillis().toInt(), createNotification()
    )

    override suspend fun doWork(): Result {
        val filePath = inputData.getString(FILE_PATH)
        val purpose = inputData.getString(PURPOSE)
        // Both input keys are required; if either is missing, the work fails before going to the
        // foreground or uploading.
        return if (filePath != null && purpose != null) {
            try {
                // Going to the foreground first keeps the notification visible for the whole
                // upload.
                setForeground(getForegroundInfo())
                val file = File(filePath)
                Timber.i("Start uploading $filePath, purpose: $purpose")
                val state = fileUploadRepository.uploadFile(file, purpose)
                // Success is returned only when the state is Success and carries a non-null file;
                // every other outcome falls through to the failure below.
                if (state is CallState.Success) {
                    state.data?.file?.let { response ->
                        draftHelper.saveUploadedId(filePath, response.id, response.expiresAt)
                        // Here id is the worker's own id, because the response is bound to the
                        // name response.
                        Timber.d("FileUpload: $id")
                        return Result.success()
                    }
                }
                Result.failure()
            } catch (e: FileNotFoundException) {
                Timber.e("doWork: FileNotFoundException -> ${e.message}")
                Result.failure()
            } catch (e: IOException) {
                Timber.e("doWork: IOException -> ${e.message}")
                Result.failure()
            } catch (e: RuntimeException) {
                Timber.e("doWork: RuntimeException -> ${e.message}")
                Result.failure()
            }
        } else {
            Result.failure()
        }
    }

    /**
     * Get the app small icon id used on the foreground notification.
     *
     * @return icon resource id
     */
    private val smallIconId: Int
        get() {
            // If the metadata or the key is absent, the result is 0, which triggers the fallback.
            var resId = ManifestInfo.getApplicationMetadata(context)
                ?.getInt("com.solveren.tise.push.notification_icon") ?: 0
            if (resId == 0) {
                // notification icon not set, fall back to the app icon
                resId = ManifestInfo.getIconId(context)
            }
            return resId
        }

    /**
     * Create the notification for the foreground work request.
     *
     * @return the notification
     */
    private fun createNotification(): Notification {
        val channel = NotificationUtil.getChannel("file_upload")
        val text = context.getString(R.string.uploading_file)
        val notification = NotificationCompat.Builder(context, context.getString(channel.channelIdStringRes))
            .setContentTitle(text)
            .setTicker(text)
            .setSmallIcon(smallIconId)
            .setOngoing(true)

        // Notification channels exist only from API 26, so the channel is created and assigned
        // only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = context.getString(channel.channelIdStringRes)
            val channelName = context.getString(channel.channelNameStringRes)
            val channelImportance = channel.channelImportance
            notificationServiceHelper.createNotificationChannel(channelId, channelName, channelImportance)

            notification.setChannelId(channelId)
        }

        return notification.build()
    }

    companion object {
        const val FILE_PATH = "file_path"
        const val PURPOSE = "_purpose"
    }
}
