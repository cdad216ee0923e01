/*
 * Creates a new save-file observer bound to the given container on each call.
 */
package com.solveren.tise.createedit.view.containers

internal class SaveFileObserverFactory(private val container: CreateEditMediaContainer):
    () -> SaveFileObserverImpl {

    override fun invoke() = SaveFileObserverImpl(container)
}
