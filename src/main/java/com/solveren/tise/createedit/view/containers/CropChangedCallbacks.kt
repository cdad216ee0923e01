/*
 * Callbacks that reset the item and request primary and cover image saves only for a changed crop
 * at index 0.
 */
package com.solveren.tise.createedit.view.containers

import kotlin.jvm.internal.Ref

internal class CropChangedCallbacks(private val indexRef: Ref.IntRef,
                                    private val cropChanged: Boolean): CreateEditMediaContainer.UpdateMediaItemCallbacks() {

    /**
     * The ref is read on each call, so later changes to it count.
     */
    override fun shouldSavePrimaryImage() = indexRef.element == 0 && cropChanged

    override fun shouldSaveCoverImage() = indexRef.element == 0 && cropChanged

    override fun shouldResetItem() = true
}
