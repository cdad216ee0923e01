package com.solveren.tise.createedit.view.containers

/**
 * Variant of [CreateEditMediaContainer.UpdateMediaItemCallbacks] that specifies that
 * the cover image needs to be saved, used when the overlay is updated.
 */
internal class UpdateCoverImageWithUpdatedOverlayCallbacks
    : CreateEditMediaContainer.UpdateMediaItemCallbacks() {

    // Always true, so every overlay update also saves the cover image.
    override fun shouldSaveCoverImage() = true
}
