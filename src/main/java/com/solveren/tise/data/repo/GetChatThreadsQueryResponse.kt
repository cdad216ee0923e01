/*
 * Fetches chat threads filtered by inbox type and an optional update time, sent to the service as
 * a query map.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.chat.InboxType
import com.solveren.tise.domain.model.common.ResultsResponse
import retrofit2.Response

internal class GetChatThreadsQueryResponse(
    private val chatRepository: ChatRepositoryImpl,
    private val inboxType: InboxType,
    private val updatedAfter: String?
) {
    suspend operator fun invoke(): Response<ResultsResponse<ChatThread>> {
        val query = HashMap<String, String>()
        // A null inbox key adds no flag; with both values null the map is empty and no filter is
        // sent.
        inboxType.key?.let { query[it] = "true" }
        updatedAfter?.let { query["updated_after"] = it }
        return chatRepository.service.getChatThreads(query)
    }
}
