/*
 * Fetches one chat thread by id through the repository's service, returning the raw Retrofit
 * response without checking its status.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.chat.ChatThread
import retrofit2.Response

internal class GetChatThreadResponse(
    private val chatRepository: ChatRepositoryImpl,
    private val threadId: String
) {
    suspend operator fun invoke(): Response<ChatThread> {
        return chatRepository.service.getChatThread(threadId)
    }
}
