/*
 * Parcelable destination that carries a ShareableContent, put into the bundle as a Parcelable
 * under ARG_SHARE_CONTENT; it always validates and is never presentable in the stack.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import com.solveren.tise.domain.model.miscellaneous.ShareableContent
import kotlinx.parcelize.Parcelize

@Parcelize
class DestinationShareDialog(
    private val content: ShareableContent
) : IDestination {

    override fun bundle() = Bundle().apply {
        putParcelable(ARG_SHARE_CONTENT, content)
    }

    override fun validate() = true

    override fun isPresentableInStack() = false

    companion object {

        const val ARG_SHARE_CONTENT = "_share_content"

    }

}
