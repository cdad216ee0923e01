package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.ChatService
import retrofit2.Response

/**
 * Internal helper for unarchiving a chat thread
 */
internal suspend fun chatPutUnArchiveChatThreadResponse(
    service: ChatService, chatThreadId: String
): Response<Void> =
    service.putUnArchiveChatThread(chatThreadId)
