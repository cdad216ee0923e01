package com.solveren.tise.domain.model.user

/**
 * Body for the user update that turns search engine indexing of the profile off (true) or on
 * (false).
 */
data class UpdateSearchIndexingStateRequest(
    val disableSearchIndexing: Boolean,
)
