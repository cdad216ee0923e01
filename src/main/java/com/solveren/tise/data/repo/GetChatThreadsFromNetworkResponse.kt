/*
 * Requests chat threads for a url through the repository's service; GetChatThreadsFlow uses it
 * when cached data is not allowed.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.common.ResultsResponse
import retrofit2.Response

internal class GetChatThreadsFromNetworkResponse(
    private val chatRepository: ChatRepositoryImpl,
    private val url: String
) {
    suspend operator fun invoke(): Response<ResultsResponse<ChatThread>> {
        return chatRepository.service.getChatThreadsByUrl(url)
    }
}
