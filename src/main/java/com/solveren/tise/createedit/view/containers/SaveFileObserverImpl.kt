/*
 * Receives save-file results and writes them back into the container's media list and view model.
 * A saved image or video URI replaces the URI on the item found by its identifying URI, after a
 * check that index 0 receives only a cover-named file. A saved primary image is set on the first
 * item and marks the container's primary image ready. Errors go to the view model with their job
 * type.
 */
package com.solveren.tise.createedit.view.containers

import android.net.Uri
import com.solveren.tise.domain.managers.savefile.SaveFileManager
import com.solveren.tise.domain.managers.savefile.SaveFileObserver
import timber.log.Timber

class SaveFileObserverImpl(private val container: CreateEditMediaContainer): SaveFileObserver {

    override fun onFileSaved(identifiableUri: Uri, savedUri: Uri) {
        // For example, an item at index 0 whose saved name is IMG_1.jpg is dropped, while an item
        // at index 2 accepts any name.
        if (!checkIfSavedIsCorrectCoverImage(identifiableUri, savedUri)) return
        container.mediaListAdapter.run {
            // Nothing happens if no item matches the identifying URI.
            getItem(identifiableUri)?.let {
                if (it.isImage())
                    it.setImageUri(container.context, savedUri)
                else
                    it.setVideoUri(container.context, savedUri)
                updateItem(it, false)
                container.viewModel?.onMediaListUpdated(it)
                if (it.isVideo()) container.viewModel?.onVideoSaved(it)
                else {
                    Timber.i("onFileSaved: imageSaved $identifiableUri ---> $savedUri")
                    container.viewModel?.onImageSaved(it)
                }
            }
        }
    }

    // The first item must be saved as a cover image file
    private fun checkIfSavedIsCorrectCoverImage(identifiableUri: Uri, savedUri: Uri): Boolean =
        container.mediaListAdapter.getIndexOf(identifiableUri) != 0 ||
            savedUri.lastPathSegment?.startsWith("C_IMG_") == true

    override fun onAdvertPrimaryImageSaved(primaryImageUri: Uri) {
        container.mediaListAdapter.run {
            getItem(0)?.let {
                it.setPrimaryImageUri(container.context, primaryImageUri)
                updateItem(it, false)
                container.viewModel?.onMediaListUpdated(it)
                container.viewModel?.onPrimaryImageSaved(it)
                container.isPrimaryImageReady = true
            }
        }
    }

    override fun onSaveFileError(
        jobType: SaveFileManager.SaveFileJobType,
        identifiableUri: Uri?,
        message: String?
    ) {
        container.viewModel?.onFileSaveError(jobType, message)
    }
}
