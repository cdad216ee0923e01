/*
 * Parcelable destination that passes one user name under ARG_USERNAME; it always validates and is
 * never presentable in the stack.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import kotlinx.parcelize.Parcelize

@Parcelize
class DestinationSecondChance(
    private val userName: String
) : IDestination {

    override fun bundle() = Bundle().apply {
        putString(ARG_USERNAME, userName)
    }

    override fun validate() = true

    override fun isPresentableInStack() = false

    companion object {

        const val ARG_USERNAME = "_username"

    }

}
