/*
 * Callbacks that request an item reset plus both primary and cover image saves.
 */
package com.solveren.tise.createedit.view.containers

internal class RemoveThumbSaveCallbacks: CreateEditMediaContainer.UpdateMediaItemCallbacks() {

    override fun shouldSavePrimaryImage() = true

    override fun shouldResetItem() = true

    override fun shouldSaveCoverImage() = true
}
