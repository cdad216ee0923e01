/*
 * Emits a loading state and then exactly one result for the chat thread list to the given
 * collector. When cache is allowed and the repository holds threads for the url, they are emitted
 * as an HTTP 200 success with no request; otherwise apiCall runs a request.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.utils.UrlUtils
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.FlowCollector

internal class GetChatThreadsFlow(private val archived: Boolean?, private val shouldReturnCacheIfAvailable: Boolean, private val chatRepository: ChatRepositoryImpl) {
    suspend operator fun invoke(
        collector: FlowCollector<CallState<ResultsResponse<ChatThread>, ApiError>>
    ) {
        // For archived = true the url ends in /chat/threads?archived=true; null adds no query, so
        // each filter gets its own cache entry.
        val url = UrlUtils.hostOrigin("https://chat.example") + "/chat/threads" + (archived?.let { "?archived=$it" } ?: "")
        collector.emit(CallState.LoadingFromNetwork())

        // A cached result for the same url is used when allowed, otherwise the network is asked
        val callState = if (shouldReturnCacheIfAvailable) {
            val cached = chatRepository.getCachedChatThreads(url)
            if (cached != null) {
                CallState.Success(HttpURLConnection.HTTP_OK, cached)
            } else {
                // On a cache miss this wrapper sends the same getChatThreadsByUrl request as the
                // network branch.
                chatRepository.apiCall(GetChatThreadsFromCacheResponse(chatRepository, url)::invoke)
            }
        } else {
            chatRepository.apiCall(GetChatThreadsFromNetworkResponse(chatRepository, url)::invoke)
        }

        collector.emit(callState)
    }
}
