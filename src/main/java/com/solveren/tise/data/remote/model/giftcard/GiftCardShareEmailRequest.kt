package com.solveren.tise.data.remote.model.giftcard

/**
 * Body naming the address a gift card is shared to.
 */
data class GiftCardShareEmailRequest(
    val email: String,
)
