/*
 * Posts an in-app purchase as a string-keyed map, handing it to stripeApiService unaltered.
 */
package com.solveren.tise.data.repo

import java.util.HashMap

internal suspend fun StripeRepositoryImpl.postStripeInAppPurchaseResponse(map: HashMap<String, Any>) = stripeApiService.postStripeInAppPurchase(map)
