/*
 * Fetches chat threads from a full url through the repository's service, returning the raw
 * Retrofit response and leaving status checks to callers.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.common.ResultsResponse
import retrofit2.Response

internal class GetChatThreadsByUrlResponse(
    private val chatRepository: ChatRepositoryImpl,
    private val url: String
) {
    suspend operator fun invoke(): Response<ResultsResponse<ChatThread>> {
        return chatRepository.service.getChatThreadsByUrl(url)
    }
}
