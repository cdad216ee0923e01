package com.solveren.tise.domain.model.ad

import com.solveren.tise.domain.model.common.Reward

/**
 * Answer to marking an advert sold or for sale again: an optional reward and an optional message
 * shown as a banner with its icon.
 */
data class MarkAdvertResult(
    val reward: Reward?,
    val message: Message?,
) {
    data class Message(
        val message: String,
        val icon: String?,
    )
}
