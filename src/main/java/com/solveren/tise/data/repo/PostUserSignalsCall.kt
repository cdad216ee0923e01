/*
 * Forwards an already built user signal request, unchanged, to the user API service and returns
 * its result.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.UserApiService
import com.solveren.tise.domain.model.user.signal.PostUserSignalRequest

suspend fun postUserSignalsCall(userApiService: UserApiService, request: PostUserSignalRequest) = userApiService.postUserSignals(request)
