/*
 * Holds keys for passing publisher and subscription extras, plus a result key that reports a
 * deleted subscription.
 */
package com.solveren.tise.commons

object SubscriptionExtras {
    const val EXTRA_PUBLISHER_USERNAME = "_publisher_username"

    const val EXTRA_PUBLISHER_ID = "_publisher_id"

    const val EXTRA_CURRENT_SUBSCRIPTION = "_current_subscription"

    // Result
    const val RESULT_SUBSCRIPTION_DELETED = "_subscription_deleted"
}
