/*
 * Callbacks that request an item reset and override nothing else.
 */
package com.solveren.tise.createedit.view.containers

internal class RemoveThumbResetCallbacks: CreateEditMediaContainer.UpdateMediaItemCallbacks() {

    override fun shouldResetItem() = true
}
