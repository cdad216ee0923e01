package com.solveren.tise.domain.model.user

/**
 * Body carrying the new password twice; the server checks that both match.
 */
data class UpdatePasswordRequest(
    val password: String,
    val confirmPassword: String,
)
