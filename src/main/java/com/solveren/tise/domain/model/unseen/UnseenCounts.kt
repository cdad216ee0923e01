package com.solveren.tise.domain.model.unseen

import com.google.gson.annotations.SerializedName

/**
 * Unseen counts by kind. The server answers only the kinds that were asked for, so each count may
 * be missing.
 */
data class UnseenCounts(
    val notifications: Int? = null,
    val chat: Int? = null,
    @SerializedName("cashstore")
    val cashStore: Int? = null,
    @SerializedName("saved_searches")
    val savedSearches: Int? = null,
)
