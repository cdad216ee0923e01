package com.solveren.tise.domain.model.user

/**
 * Body carrying the user's new username.
 */
data class UpdateUsernameRequest(
    val username: String,
)
