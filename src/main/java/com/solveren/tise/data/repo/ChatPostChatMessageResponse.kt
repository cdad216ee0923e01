package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.ChatService
import com.solveren.tise.domain.model.chat.PostChatMessageRequest
import retrofit2.Response

/**
 * Internal helper for posting a chat message
 */
internal suspend fun chatPostChatMessageResponse(
    service: ChatService, request: PostChatMessageRequest
): Response<Void> =
    service.postChatMessage(request)
