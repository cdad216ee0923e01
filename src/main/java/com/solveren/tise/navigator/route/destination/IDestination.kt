/*
 * A navigation destination that is both a route and parcelable destination data.
 */
package com.solveren.tise.navigator.route.destination

import com.solveren.tise.navigator.route.IRoute

interface IDestination : IDestinationData, IRoute {

    fun isPresentableInStack(): Boolean
}
