/*
 * Parcelable destination with two optional extras, an image Uri and a follow-me flag, each written
 * to the bundle only when non-null; it always validates and is never presentable in the stack.
 */
package com.solveren.tise.navigator.route.destination

import android.net.Uri
import android.os.Bundle
import kotlinx.parcelize.Parcelize

@Parcelize
class DestinationSocialPlatformShare(
    private val extraImageUri: Uri? = null,
    private val extraFollowMe: Boolean? = null
) : IDestination {

    override fun bundle() = Bundle().apply {
        extraImageUri?.let { putParcelable(EXTRA_IMAGE_URI, it) }
        extraFollowMe?.let { putBoolean(EXTRA_FOLLOW_ME, it) }
    }

    override fun validate() = true

    override fun isPresentableInStack() = false

    companion object {

        const val EXTRA_FOLLOW_ME = "_follow_me"

        const val EXTRA_IMAGE_URI = "_image_uri"

    }

}
