/*
 * Builds a Runnable that asks the container to save its image.
 */
package com.solveren.tise.createedit.view.containers

internal class SaveImageRunnableFactory(private val container: CreateEditMediaContainer): () -> Runnable {

    override fun invoke(): Runnable = Runnable { container.saveImage() }
}
