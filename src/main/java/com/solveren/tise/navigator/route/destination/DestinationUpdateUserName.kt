/*
 * Same shape as DestinationUpdateName, with its own EXTRA_OPENED_FROM_UL constant holding the same
 * key; the flag enters the bundle only when non-null.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import kotlinx.parcelize.Parcelize

@Parcelize
class DestinationUpdateUserName(
    private val openedFromUL: Boolean? = null
) : IDestination {

    override fun bundle() = Bundle().apply {
        openedFromUL?.let { putBoolean(EXTRA_OPENED_FROM_UL, it) }
    }

override fun validate()=true

override fun isPresentableInStack()=false

companion object {

    const val EXTRA_OPENED_FROM_UL = "_opened_from_ul"

}

}
