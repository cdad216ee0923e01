/*
 * Contract for mapping an AppsFlyer deep-link result to an optional destination.
 */
package com.solveren.tise.navigator.appsflyer

import com.appsflyer.deeplink.DeepLinkResult
import com.solveren.tise.navigator.route.destination.IDestination

interface IAppsFlyerLinkParser {

    fun parse(result: DeepLinkResult): IDestination?
}
