/*
 * Declares chat-thread listing, messaging, archiving and group management as Flows of CallState
 * with ApiError failures. The one exception is cacheChatThreads, which runs synchronously and
 * returns a Boolean.
 */
package com.solveren.tise.domain.repo

import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.chat.CreateChatThreadRequest
import com.solveren.tise.domain.model.chat.InboxType
import com.solveren.tise.domain.model.chat.PostChatMessageRequest
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.common.error.ApiError
import kotlinx.coroutines.flow.Flow

interface ChatRepository {
    /**
     * The overloads are told apart by their first parameter, a Boolean cache flag or an InboxType;
     * archived defaults to null here.
     */
    fun getChatThreads(shouldReturnCacheIfAvailable: Boolean, archived: Boolean? = null): Flow<CallState<ResultsResponse<ChatThread>, ApiError>>
    fun getChatThreads(inboxType: InboxType, updatedAfter: String?): Flow<CallState<ResultsResponse<ChatThread>, ApiError>>
    /**
     * Takes a url instead of filter arguments.
     */
    fun getChatThreadsByUrl(url: String): Flow<CallState<ResultsResponse<ChatThread>, ApiError>>
    fun getChatThreadsForAd(advertId: String, type: String? = null): Flow<CallState<ResultsResponse<ChatThread>, ApiError>>
    fun getChatThread(threadID: String): Flow<CallState<ChatThread, ApiError>>
    fun postChatMessage(request: PostChatMessageRequest): Flow<CallState<Void, ApiError>>
    fun createChatThread(request: CreateChatThreadRequest): Flow<CallState<ChatThread, ApiError>>
    /**
     * Takes the same nullable archived flag as the first getChatThreads overload and is neither a
     * Flow nor suspending, so it can be called outside a coroutine.
     */
    fun cacheChatThreads(resultsResponse: ResultsResponse<ChatThread>, archived: Boolean?): Boolean
    fun putArchiveChatThread(threadId: String): Flow<CallState<Void, ApiError>>
    fun putUnArchiveChatThread(threadId: String): Flow<CallState<Void, ApiError>>
    fun leaveChatGroup(threadId: String): Flow<CallState<Void, ApiError>>
    fun addParticipantToGroup(threadId: String, userId: String): Flow<CallState<Void, ApiError>>
    fun putChatGroupName(threadId: String, groupName: String): Flow<CallState<Void, ApiError>>
    fun markChatThreadAsRead(threadId: String): Flow<CallState<Void, ApiError>>
}
