package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.model.chat.ChatChangeGroupNameRequest
import com.solveren.tise.data.remote.services.ChatService
import retrofit2.Response

/**
 * Internal helper for changing a group chat name
 */
internal suspend fun chatPutChatGroupNameResponse(
    service: ChatService, chatThreadId: String, newGroupName: String
): Response<Void> =
    service.putChatGroupName(chatThreadId, ChatChangeGroupNameRequest(newGroupName))
