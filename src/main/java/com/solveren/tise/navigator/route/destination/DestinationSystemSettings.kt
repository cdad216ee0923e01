/*
 * Parcelable destination holding an action string and a Uri as public properties; bundle() returns
 * an empty Bundle, so neither value travels through it.
 */
package com.solveren.tise.navigator.route.destination

import android.net.Uri
import android.os.Bundle
import kotlinx.parcelize.Parcelize

@Parcelize
class DestinationSystemSettings(
    val action: String,
    val uri: Uri
) : IDestination {

    override fun bundle() = Bundle()

    override fun validate() = true

    override fun isPresentableInStack() = false

}
