/*
 * Describes an argument-free navigation target that always validates, may sit in the stack and
 * bundles nothing.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import kotlinx.parcelize.Parcelize

@Parcelize
class DestinationArchivedChatThreads : IDestination {

    override fun isPresentableInStack(): Boolean = true
    override fun validate(): Boolean = true

    override fun bundle(): Bundle {
        return Bundle()
    }
}
