/*
 * Takes a non-null ResultResponse from a user-id lookup and returns its result, possibly null.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.common.ResultResponse
import com.solveren.tise.domain.model.user.profile.Other

internal val userByIdResult: (ResultResponse<Other>) -> Other? = { it.result }
