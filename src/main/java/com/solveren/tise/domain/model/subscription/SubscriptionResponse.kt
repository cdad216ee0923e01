package com.solveren.tise.domain.model.subscription

import com.solveren.tise.domain.model.common.Reward

/**
 * Answer to a new subscription; reward, when present, holds points earned by it.
 */
data class SubscriptionResponse(
    val reward: Reward?,
)
