/*
 * Sets search indexing on or off by wrapping the boolean flag in a request body sent through the
 * user API service.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.UserApiService
import com.solveren.tise.domain.model.user.UpdateSearchIndexingStateRequest

suspend fun updateSearchIndexingStateCall(userApiService: UserApiService, state: Boolean) =
    userApiService.updateSearchIndexingState(UpdateSearchIndexingStateRequest(state))
