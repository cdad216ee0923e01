/*
 * Builds a Runnable that, when run, marks the container ready after its media was set.
 */
package com.solveren.tise.createedit.view.containers

internal class MediaContainerReadyDebounceFactory(private val container: CreateEditMediaContainer): () -> Runnable {

    override fun invoke(): Runnable = Runnable { container.isMediaContainerReadyAfterSet = true }
}
