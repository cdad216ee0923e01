/*
 * Takes a non-null ResultResponse from a username lookup and returns its result, possibly null.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.common.ResultResponse
import com.solveren.tise.domain.model.user.profile.Other

internal val userByUsernameResult: (ResultResponse<Other>) -> Other? = { it.result }
