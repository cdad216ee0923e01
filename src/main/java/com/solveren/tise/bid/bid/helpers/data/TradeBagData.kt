/*
 * Immutable value type pairing an advert's display fields with a removable flag.
 */
package com.solveren.tise.bid.bid.helpers.data

data class TradeBagData(
    val advertId: String,
    val imageUrl: String,
    val title: String,
    val detail: String,
    val formattedPrice: String,
    val removable: Boolean
)
