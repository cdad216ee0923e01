/*
 * Wraps one account for a user-switcher list, with removable and active flags.
 */
package com.solveren.tise.userswitcher.data

import com.solveren.tise.domain.model.common.MinimalUser

data class MultiAccountUserListItem(
    val user: MinimalUser,
    val isRemovable: Boolean,
    val isActive: Boolean
)
