package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.services.ChatService
import retrofit2.Response

/**
 * Internal helper for leaving a group chat
 */
internal suspend fun chatLeaveGroupResponse(
    service: ChatService, chatThreadId: String
): Response<Void> =
    service.putLeaveChatGroup(chatThreadId)
