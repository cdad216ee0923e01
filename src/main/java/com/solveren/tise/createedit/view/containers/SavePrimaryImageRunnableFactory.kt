/*
 * Builds a Runnable that asks the container to save its primary image.
 */
package com.solveren.tise.createedit.view.containers

internal class SavePrimaryImageRunnableFactory(private val container: CreateEditMediaContainer):
    () -> Runnable {

    override fun invoke(): Runnable = Runnable { container.savePrimaryImage() }
}
