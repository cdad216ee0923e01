/*
 * Reads the device MediaStore through the injected ContentResolver to group images and videos into
 * buckets keyed by display name, to list the media of one bucket, and to save a bitmap as a new
 * JPEG. fetchBuckets and fetchMediaInBucket each start an image query and a video query with async
 * inside coroutineScope, await both, then merge and sort the results. Each row is read inside its
 * own try, so a failing row is printed and skipped while the loop goes on. No state is kept
 * between calls apart from the resolver and the date formatter.
 */
package com.solveren.tise.data.datasource

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.solveren.tise.domain.helpers.dateformat.DateFormatter
import com.solveren.tise.domain.model.mediastore.MediaStoreBucket
import com.solveren.tise.domain.model.mediastore.MediaStoreImage
import com.solveren.tise.domain.model.mediastore.MediaStoreResult
import com.solveren.tise.domain.model.mediastore.MediaStoreVideo
import com.solveren.tise.domain.utils.toSentryHint
import io.sentry.Sentry
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class MediaStoreDataSource @Inject constructor(
    val contentResolver: ContentResolver, val dateFormatter: DateFormatter
) {

    /**
     * Awaits both bucket maps, merges the video counts into the image map, and sorts the merged
     * list ascending by bucketPath, using case-sensitive String order.
     */
    suspend fun fetchBuckets(): List<MediaStoreBucket> = coroutineScope {
        val imageBuckets = async { fetchImageBuckets() }
        val videoBuckets = async { fetchVideoBuckets() }

        val imagesMap = imageBuckets.await()
        val videosMap = videoBuckets.await()

        mergeBuckets(imagesMap, videosMap).apply {
            if (size > 1) sortBy { it.bucketPath }
        }
    }

    /**
     * Mutates imagesMap and its bucket objects in place. For example, images "Camera" with 3 items
     * and videos "Camera" with 2 give one "Camera" bucket with 5 that keeps the image uri. A
     * bucket found only in videos, such as "Movies", is inserted unchanged with its video uri.
     */
    private fun mergeBuckets(
        imagesMap: HashMap<String, MediaStoreBucket>,
        videosMap: HashMap<String, MediaStoreBucket>
    ): ArrayList<MediaStoreBucket> {
        for ((bucketPath, videoBucket) in videosMap) {
            imagesMap[bucketPath]?.let {
                // Bucket already exists
                it.itemCount += videoBucket.itemCount
            } ?: run {
                // Bucket doesn't exist yet
                imagesMap[bucketPath] = videoBucket
            }
        }
        // HashMap iteration order is unspecified, which is why fetchBuckets sorts the returned
        // list.
        return ArrayList(imagesMap.values)
    }

    /**
     * Buckets are keyed by BUCKET_DISPLAY_NAME, so rows whose folders share the same display name
     * are counted in one bucket.
     */
    private fun fetchImageBuckets(): HashMap<String, MediaStoreBucket> {
        val imageBuckets = HashMap<String, MediaStoreBucket>()

        contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME),
            null,
            null,
            null
        )?.let { cursor ->
            var thrownException: Exception? = null
            while (cursor.moveToNext()) {
                try {
                    // Rows with a null bucket name are skipped; continue is allowed here because
                    // the try sits inside the loop body.
                    val bucketPath =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                            ?: continue
                    val idColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                    // The uri is null when the cursor has no _ID column, and such a row then adds
                    // nothing to the count.
                    val thumbnailUri = if (idColumnIndex >= 0) {
                        val imageId = cursor.getLong(idColumnIndex)
                        ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            imageId
                        )
                    } else null

                    // The first row seen for a name creates the bucket, and that row's uri becomes
                    // the bucket thumbnail; later rows only raise the count.
                    val bucket = imageBuckets[bucketPath] ?: MediaStoreBucket(bucketPath, thumbnailUri)
                    // Only rows with a resolvable uri are counted
                    if (thumbnailUri != null) {
                        bucket.itemCount++
                        if (bucket.uri == null) bucket.uri = thumbnailUri
                    }
                    imageBuckets[bucketPath] = bucket
                } catch (e: Exception) {
                    // Only the most recent exception is kept, so an earlier failure is replaced by
                    // a later one.
                    thrownException = e
                    e.printStackTrace()
                }
            }
            cursor.close()

            // Report only when no bucket at all could be read
            if (imageBuckets.isEmpty() && thrownException != null) {
                Sentry.captureException(thrownException, "Error when fetching image buckets".toSentryHint())
            }
        }

        return imageBuckets
    }

    /**
     * Builds the same name-to-bucket map as fetchImageBuckets, but from the video table. A row
     * that fails here is only printed and never reported to Sentry.
     */
    private fun fetchVideoBuckets(): HashMap<String, MediaStoreBucket> {
        val videoBuckets = HashMap<String, MediaStoreBucket>()
        contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME),
            null,
            null,
            null
        )?.let { cursor ->
            while (cursor.moveToNext()) {
                try {

                    val bucketPath =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME))
                            ?: continue
                    val idColumnIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID)
                    val thumbnailUri = if (idColumnIndex >= 0) {
                        val videoId = cursor.getLong(idColumnIndex)
                        ContentUris.withAppendedId(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            videoId
                        )
                    } else null

                    val bucket = videoBuckets[bucketPath] ?: MediaStoreBucket(bucketPath, thumbnailUri)
                    if (thumbnailUri != null) {
                        bucket.itemCount++
                        if (bucket.uri == null) bucket.uri = thumbnailUri
                    }
                    videoBuckets[bucketPath] = bucket

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            cursor.close()
        }
        return videoBuckets
    }


    /**
     * Each query already returns its rows newest first, but concatenating the two lists breaks
     * that order, so the combined list is sorted again by date. For example, images dated 300 and
     * 100 followed by a video dated 200 give [300, 100, 200], which is sorted to [300, 200, 100].
     */
    suspend fun fetchMediaInBucket(bucketPath: String): List<MediaStoreResult> =
        coroutineScope {
            val imagesAndVideosInPath = ArrayList<MediaStoreResult>()

            val images = async { fetchImagesInBucket(bucketPath) }
            val videos = async { fetchVideosInBucket(bucketPath) }

            imagesAndVideosInPath.addAll(images.await())
            imagesAndVideosInPath.addAll(videos.await())

            imagesAndVideosInPath.apply {
                if (size > 1) sortByDescending { it.date }
            }
        }

    /**
     * The bucket name is bound through the "?" selection argument, so it is matched exactly
     * against BUCKET_DISPLAY_NAME.
     */
    private fun fetchImagesInBucket(bucketPath: String): List<MediaStoreImage> {
        val mediaList: MutableList<MediaStoreImage> = ArrayList()
        contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATE_ADDED
            ),
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?",
            arrayOf(bucketPath),
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.let { cursor ->
            while (cursor.moveToNext()) {
                try {

                    val dateColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)
                    // A missing DATE_ADDED column yields 0, which places that item last in the
                    // newest-first sort.
                    val date = if (dateColumnIndex >= 0) {
                        cursor.getLong(dateColumnIndex)
                    } else 0L

                    val idColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                    // Rows are added only when an _ID column exists, because the content uri is
                    // built from that id.
                    if (idColumnIndex >= 0) {
                        val imageId = cursor.getLong(idColumnIndex)
                        val contentUri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId
                        )
                        mediaList.add(
                            MediaStoreImage(
                                contentUri, date
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            cursor.close()
        }
        return mediaList
    }

    /**
     * Mirrors fetchImagesInBucket for videos and also reads DURATION, which is kept as a String
     * rather than parsed.
     */
    private fun fetchVideosInBucket(bucketPath: String): List<MediaStoreVideo> {
        val mediaList: MutableList<MediaStoreVideo> = ArrayList()
        contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_ADDED
            ),
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME + "=?",
            arrayOf(bucketPath),
            MediaStore.Video.Media.DATE_ADDED + " DESC"
        )?.let { cursor ->
            while (cursor.moveToNext()) {
                try {
                    val dateColumnIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED)
                    val date = if (dateColumnIndex >= 0) {
                        cursor.getLong(dateColumnIndex)
                    } else 0L

                    val durationColumnIndex =
                        cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
                    val duration = if (durationColumnIndex >= 0) {
                        // A null duration value or a missing DURATION column both become "0".
                        cursor.getString(durationColumnIndex) ?: "0"
                    } else "0"

                    val idColumnIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID)
                    val videoUri = if (idColumnIndex >= 0) {
                        val videoId = cursor.getLong(idColumnIndex)
                        ContentUris.withAppendedId(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId
                        )

                    } else continue

                    mediaList.add(
                        MediaStoreVideo(
                            duration, videoUri, date
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            cursor.close()
        }
        return mediaList
    }

    /**
     * Saves the bitmap as a JPEG in the external images collection and returns its new uri, or
     * null when the insert row cannot be created. compressionQuality goes straight to
     * Bitmap.compress, which accepts values from 0 to 100.
     */
    suspend fun insertMedia(bitmap: Bitmap, compressionQuality: Int): Uri? {
        // The name is "IMG_", then the current time as yyyyMMdd_HHmmssSSS, then ".jpg". Because of
        // the millisecond field, two saves within the same second still get different names.
        val fileName = "IMG_${dateFormatter.format(Date(), outputFormat = "yyyyMMdd_HHmmssSSS")}.jpg"

        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }

        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: return null

        // The row is inserted first so that its uri can be opened for writing. use closes the
        // stream even if compress throws.
        contentResolver.openOutputStream(uri).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, compressionQuality, out)
        }

        // Writes the same name and MIME values to the row again after the bytes are written.
        contentResolver.update(uri, values, null, null)
        return uri
    }
}
