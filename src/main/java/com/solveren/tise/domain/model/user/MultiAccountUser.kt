package com.solveren.tise.domain.model.user

import com.solveren.tise.domain.model.common.MinimalUser

/**
 * An account signed in on this device. originalUser marks the account the device first signed in
 * with, which can not be removed from the list.
 */
data class MultiAccountUser(
    val user: MinimalUser,
    val originalUser: Boolean,
)
