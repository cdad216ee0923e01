package com.solveren.tise.createedit.view.containers

import android.net.Uri
import com.solveren.tise.domain.helpers.VideoThumbnailsGenerator.ThumbnailsObserver
import com.solveren.tise.domain.model.videothumbnail.VideoThumbnail

/**
 * Creates the [ThumbnailsObserver] that forwards the generated thumbnails to [thumbnailContainer].
 */
internal class ThumbnailsObserverFactory(
        private val thumbnailContainer: CreateEditMediaContainer
) : () -> ThumbnailsObserver {

    /**
     * Each call returns a new observer, and every observer writes into the same container.
     */
    override fun invoke() = object : ThumbnailsObserver {

        override fun onCoverThumbnailGenerated(coverThumbnail: Uri?) {
            // With no video item in the list, the generated cover is dropped.
            val curVideo = thumbnailContainer.mediaListAdapter.getVideoItem() ?: return

            // A video without a raw uri is left untouched and nothing is reported.
            curVideo.rawVideoUri ?: return
            curVideo.setImageUri(thumbnailContainer.context, coverThumbnail)

            // Store the updated video item in the media list and notify the view model
            thumbnailContainer.mediaListAdapter.updateItem(curVideo)
            // With no view model, only the adapter holds the new cover.
            thumbnailContainer.viewModel?.onMediaListUpdated(curVideo)
            thumbnailContainer.viewModel?.onImageSaved(curVideo)
        }

        override fun onThumbnailsGenerated(thumbnails: List<VideoThumbnail>) {
            thumbnailContainer.thumbnailsAdapter.overrideItems(thumbnails)
        }
    }
}
