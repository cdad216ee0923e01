/*
 * Immutable row describing one delivery-method option and whether it is enabled and selected.
 */
package com.solveren.tise.bid.bid.helpers

data class BidViewDeliveryMethodToggleItem(
    @BidViewDeliveryMethod val type: Int,
    val enabled: Boolean,
    val selected: Boolean
)
