/*
 * Parcelable destination without arguments: its bundle is empty, it always validates and it is
 * never presentable in the stack.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import kotlinx.parcelize.Parcelize

@Parcelize
class DestinationUserReviewSummary : IDestination {

    override fun bundle() = Bundle()

    override fun validate() = true

    override fun isPresentableInStack() = false

}
