package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.ChatService
import retrofit2.Response

/**
 * Internal helper for archiving a chat thread
 */
internal suspend fun chatPutArchiveChatThreadResponse(
    service: ChatService, chatThreadId: String
): Response<Void> =
    service.putArchiveChatThread(chatThreadId)
