package com.solveren.tise.domain.model.subscription

/**
 * Body for subscribing to a publisher, naming the publisher's id.
 */
data class SubscriptionRequest(
    val publisherId: String,
)
