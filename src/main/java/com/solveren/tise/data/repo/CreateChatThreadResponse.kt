/*
 * Creates a chat thread: invoke posts the stored request through the repository's service and
 * returns the raw Retrofit response carrying a ChatThread.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.chat.CreateChatThreadRequest
import retrofit2.Response

internal class CreateChatThreadResponse(
    private val chatRepository: ChatRepositoryImpl,
    private val request: CreateChatThreadRequest
) {
    suspend operator fun invoke(): Response<ChatThread> {
        return chatRepository.service.postCreateChatThread(request)
    }
}
