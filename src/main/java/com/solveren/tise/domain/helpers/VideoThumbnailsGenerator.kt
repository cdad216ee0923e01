/*
 * Declares a thumbnail producer whose request methods return nothing; results are delivered to the
 * ThumbnailsObserver instances registered through the Android Observable base class.
 */
package com.solveren.tise.domain.helpers

import android.database.Observable
import android.net.Uri
import com.solveren.tise.domain.model.videothumbnail.VideoThumbnail

abstract class VideoThumbnailsGenerator: Observable<VideoThumbnailsGenerator.ThumbnailsObserver>() {

    abstract fun getThumbnails(videoUri: Uri, requestedCount: Int)
    abstract fun getCoverThumbnail(videoUri: Uri, positionMS: Int)

    interface ThumbnailsObserver {
        fun onThumbnailsGenerated(thumbnails: List<VideoThumbnail>)
        fun onCoverThumbnailGenerated(coverThumbnail: Uri?)
    }
}
