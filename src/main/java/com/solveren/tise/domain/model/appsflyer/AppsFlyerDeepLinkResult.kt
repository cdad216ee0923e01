/*
 * Wraps a nullable AppsFlyer DeepLinkResult as a domain value.
 */
package com.solveren.tise.domain.model.appsflyer

import com.appsflyer.deeplink.DeepLinkResult

data class AppsFlyerDeepLinkResult(
    val result: DeepLinkResult?
)
