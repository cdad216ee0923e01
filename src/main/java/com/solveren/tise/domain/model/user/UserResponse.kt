/*
 * Wraps a single user profile as the whole of a response.
 */
package com.solveren.tise.domain.model.user

import com.solveren.tise.domain.model.user.profile.Other

data class UserResponse(val user: Other)
