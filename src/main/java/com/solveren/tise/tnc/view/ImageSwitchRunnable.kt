/*
 * Moves the activity's image carousel forward one position, then reposts itself after
 * DELAY_BETWEEN_IMAGE_SWITCHING milliseconds.
 */
package com.solveren.tise.tnc.view

internal class TnCImageSwitchRunnable(private val activity: TnCActivity) : Runnable {

    override fun run() {
        activity.currentImageIndex++
        if (activity.currentImageIndex >= Integer.MAX_VALUE) {
            activity.currentImageIndex = Integer.MAX_VALUE / 2
            activity.binding.tncImages.scrollToPosition(activity.currentImageIndex)
        } else {
            activity.binding.tncImages.smoothScrollToPosition(activity.currentImageIndex)
        }

        activity.imageSwitchHandler.postDelayed(this, TnCActivity.DELAY_BETWEEN_IMAGE_SWITCHING)
    }
}
