package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.ChatService
import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.common.ResultsResponse
import retrofit2.Response

/**
 * Internal helper for getting chat threads for a specific advert
 */
internal suspend fun chatThreadsForAdResponse(
    service: ChatService, advertId: String, type: String
): Response<ResultsResponse<ChatThread>> =
    service.getChatThreadsForAd(advertId, type)
