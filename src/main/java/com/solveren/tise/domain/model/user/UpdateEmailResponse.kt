package com.solveren.tise.domain.model.user

/**
 * Answer to an e-mail change, holding the address now stored for the user.
 */
data class UpdateEmailResponse(
    val user: User?,
) {
    data class User(
        val email: String,
    )
}
