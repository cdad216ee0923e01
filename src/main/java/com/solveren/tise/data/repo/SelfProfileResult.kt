/*
 * Takes a non-null ResultResponse for the signed-in user and returns its result, which may be
 * null.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.common.ResultResponse
import com.solveren.tise.domain.model.user.profile.MeUser

internal val selfProfileResult: (ResultResponse<MeUser>) -> MeUser? = { it.result }
