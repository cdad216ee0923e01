/*
 * Callbacks that reset the item and request primary and cover image saves only when the fixed
 * position is 0.
 */
package com.solveren.tise.createedit.view.containers

internal class DecideFocusUpdateCallbacks(private val position: Int): CreateEditMediaContainer.UpdateMediaItemCallbacks() {

    override fun shouldSavePrimaryImage() = position == 0

    override fun shouldSaveCoverImage() = position == 0

    override fun shouldResetItem() = true
}
