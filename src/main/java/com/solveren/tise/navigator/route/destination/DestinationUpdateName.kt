/*
 * Parcelable destination whose optional openedFromUL flag is written under EXTRA_OPENED_FROM_UL
 * only when non-null, so a missing key means the flag was not given.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import kotlinx.parcelize.Parcelize

@Parcelize
class DestinationUpdateName(
    private val openedFromUL: Boolean? = null
) : IDestination {

    override fun bundle() = Bundle().apply {
        openedFromUL?.let { putBoolean(EXTRA_OPENED_FROM_UL, it) }
    }

override fun validate()= true

override fun isPresentableInStack()= false

companion object {

    const val EXTRA_OPENED_FROM_UL = "_opened_from_ul"

}

}
