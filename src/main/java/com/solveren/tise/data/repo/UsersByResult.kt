/*
 * Takes a non-null ResultsResponse of users and returns its results list, which may be null.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.user.User

internal val usersByResult: (ResultsResponse<User>) -> List<User>? =
    { it.results }
