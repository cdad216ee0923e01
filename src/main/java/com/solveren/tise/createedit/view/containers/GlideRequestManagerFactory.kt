package com.solveren.tise.createedit.view.containers

import com.bumptech.glide.RequestManager
import com.solveren.tise.utils.GlideWrapper

/**
 * The request manager is bound to the container's context, read at each call.
 */
internal class GlideRequestManagerFactory(private val container: CreateEditMediaContainer): () -> RequestManager? {

    override fun invoke() = GlideWrapper.with(container.context)
}
