/*
 * Creates a list adapter driven by the container's delegates manager, read at invocation time.
 */
package com.solveren.tise.createedit.view.containers

import com.solveren.tise.adapters.AnyListAdapter

internal class ThumbnailsAdapterFactory(private val container: CreateEditMediaContainer): () -> AnyListAdapter {

    override fun invoke() = AnyListAdapter(container.delegatesManager)
}
