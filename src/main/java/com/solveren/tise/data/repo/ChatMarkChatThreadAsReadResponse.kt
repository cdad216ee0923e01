package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.ChatService
import retrofit2.Response

/**
 * Internal helper for marking a chat thread as read
 */
internal suspend fun chatMarkChatThreadAsReadResponse(
    service: ChatService, chatThreadId: String
): Response<Void> =
    service.markChatThreadAsRead(chatThreadId)
