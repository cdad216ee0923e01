package com.solveren.tise.domain.model.user

/**
 * Body carrying the user's new e-mail address.
 */
data class UpdateEmailRequest(
    val email: String,
)
