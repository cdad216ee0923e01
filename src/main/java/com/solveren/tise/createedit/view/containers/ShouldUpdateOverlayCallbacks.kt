/*
 * Callbacks whose overlay-update answer is read from a shared boolean ref on each call.
 */
package com.solveren.tise.createedit.view.containers

import kotlin.jvm.internal.Ref

internal class ShouldUpdateOverlayCallbacks(private val shouldUpdateOverlayRef: Ref.BooleanRef):
    CreateEditMediaContainer.UpdateMediaItemCallbacks() {

    override fun shouldUpdateOverlay() = shouldUpdateOverlayRef.element
}
