/*
 * Requests chat threads for a url through the repository's service; it reads no cache and sends
 * the same request as GetChatThreadsFromNetworkResponse.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.common.ResultsResponse
import retrofit2.Response

internal class GetChatThreadsFromCacheResponse(
    private val chatRepository: ChatRepositoryImpl,
    private val url: String
) {
    suspend operator fun invoke(): Response<ResultsResponse<ChatThread>> {
        return chatRepository.service.getChatThreadsByUrl(url)
    }
}
