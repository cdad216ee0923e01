package com.solveren.tise.createedit.model

/**
 * Statistics of an item.
 *
 * @param views: Amount of views the item has.
 * @param likes: Amount of likes the item has.
 * @param lastUpdated: When the statistics were last updated.
 */
data class AdStats(
    val views: Int,
    val likes: Int,
    val lastUpdated: String,
)
