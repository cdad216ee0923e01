/*
 * Coil event listener that, when an image load succeeds, restores the item's saved matrix on the
 * container's image view, runs at most one follow-up chosen by the callbacks, and then attaches
 * the container's matrix change listener.
 */
package com.solveren.tise.createedit.view.containers

import android.graphics.Matrix
import coil.EventListener
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.solveren.tise.createedit.model.AdMediaItem

internal class LoadImageEventListener(
    private val item: AdMediaItem,
    private val callbacks: CreateEditMediaContainer.UpdateMediaItemCallbacks?,
    private val container: CreateEditMediaContainer
) : EventListener {

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        super.onSuccess(request, result)
        item.matrixValues?.let {
            val attacher = container.binding.imageView.attacher
            val matrix = Matrix().apply {
                setValues(it)
            }
            attacher.displayMatrix = matrix
        }
        when {
            // Branches are checked in order, so a primary save wins over an overlay update and a
            // cover save; null callbacks run none of them.
            callbacks?.shouldSavePrimaryImage() == true -> container.saveImageFile(0, true, false)
            callbacks?.shouldUpdateOverlay() == true -> {
                container.isOverlaysReady = false
                // Marks overlays not ready and waits one second, then reapplies the current
                // overlay set, or resets overlays if no set is present.
                container.postDelayed({
                    container.viewModel?.currentOverlaySet?.value?.let {
                        container.updateOverlay(it)
                    } ?: container.viewModel?.onResetOverlay()
                }, 1_000)
            }
            callbacks?.shouldSaveCoverImage() == true -> container.saveImageFile(0, false, true)
        }
        container.binding.imageView.setOnMatrixChangeListener(container.onMatrixChangeListener)
    }
}
