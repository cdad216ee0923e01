/*
 * Destination for the search screen. It takes no arguments, so its bundle is always empty and
 * validate() always passes.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import kotlinx.parcelize.Parcelize

@Parcelize
class DestinationSearch : IDestination {

    override fun validate(): Boolean = true

    override fun bundle(): Bundle = Bundle()

    override fun isPresentableInStack(): Boolean = true

    override fun describeContents(): Int = 0
}
