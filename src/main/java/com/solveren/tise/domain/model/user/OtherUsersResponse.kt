package com.solveren.tise.domain.model.user

import com.solveren.tise.domain.model.user.profile.Other

/**
 * A list of other users' profiles, such as the users the signed-in user has blocked.
 */
data class OtherUsersResponse(
    val users: List<Other>?,
)
