/*
 * Waits until an animation ends, then writes the new crop shape into the media item at curIndex,
 * stores it back in the adapter and reports the index through the optional callback.
 */
package com.solveren.tise.createedit.view.containers

import android.view.animation.Animation
import com.solveren.tise.widgets.AnimationListenerAdapter

/**
 * Animation listener that will assign the desired shape when the animation ends.
 */
internal class UpdateImageFrameAnimationListener(
        private val thumbnailContainer: CreateEditMediaContainer,
        private val curIndex: Int,
        private val cropShape: Int,
        private val onCropShapeUpdated: ((imgIndex: Int) -> Unit)?
) : AnimationListenerAdapter() {

    override fun onAnimationEnd(animation: Animation) {
        // Does nothing if no item exists at curIndex when the animation ends.
        val curItem = thumbnailContainer.mediaListAdapter.getItem(curIndex) ?: return

        curItem.cropShape = cropShape
        thumbnailContainer.mediaListAdapter.replaceItemAt(curIndex, curItem, false)
        onCropShapeUpdated?.invoke(curIndex)
    }
}
