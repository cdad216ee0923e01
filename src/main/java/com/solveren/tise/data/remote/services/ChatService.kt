/*
 * Declares Retrofit calls for chat threads and messages under /chat rather than /api. Threads can
 * be read one at a time, as a filtered list, through a caller-built URL, or for one advert. Every
 * write call returns Response<Void> except thread creation, which returns the new ChatThread.
 * Several paths end with a slash, and Retrofit sends them exactly as written.
 */
package com.solveren.tise.data.remote.services

import com.solveren.tise.data.remote.model.chat.ChatAddParticipantRequest
import com.solveren.tise.data.remote.model.chat.ChatChangeGroupNameRequest
import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.chat.CreateChatThreadRequest
import com.solveren.tise.domain.model.chat.PostChatMessageRequest
import com.solveren.tise.domain.model.common.ResultsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ChatService {

    @GET("/chat/threads/{threadId}")
    suspend fun getChatThread(
        @Path("threadId") threadId: String
    ): Response<ChatThread>

    /**
     * Each map entry becomes a query parameter, with its key as the name, so the caller chooses
     * the filters.
     */
    @GET("/chat/threads")
    suspend fun getChatThreads(
        @QueryMap params: Map<String, String>,
    ): Response<ResultsResponse<ChatThread>>

    /**
     * Lets a caller request a complete thread-list URL; an absolute value replaces the base URL.
     */
    @GET
    suspend fun getChatThreadsByUrl(
        @Url url: String
    ): Response<ResultsResponse<ChatThread>>

    /**
     * type defaults to null, and Retrofit omits null query values, so the plain call sends only
     * the advert parameter.
     */
    @GET("/chat/threads")
    suspend fun getChatThreadsForAd(
        @Query("advert") advertId: String,
        @Query("type") type: String? = null,
    ): Response<ResultsResponse<ChatThread>>

    /**
     * Creation and message posting use trailing-slash paths, and the slash is part of the path
     * sent to the server.
     */
    @POST("/chat/threads/")
    suspend fun postCreateChatThread(
        @Body request: CreateChatThreadRequest
    ): Response<ChatThread>

    @POST("/chat/messages/")
    suspend fun postChatMessage(
        @Body request: PostChatMessageRequest
    ): Response<Void>

    @PUT("/chat/threads/{threadId}/unarchive/")
    suspend fun putUnArchiveChatThread(
        @Path("threadId") threadId: String,
    ): Response<Void>

    @PUT("/chat/threads/{threadId}/archive/")
    suspend fun putArchiveChatThread(
        @Path("threadId") threadId: String,
    ): Response<Void>

    /**
     * Archive, unarchive, mark-as-read and leave all send no body and identify the thread by its
     * path alone.
     */
    @PUT("/chat/threads/{threadId}/mark_as_read/")
    suspend fun markChatThreadAsRead(
        @Path("threadId") threadId: String,
    ): Response<Void>

    @PUT("/chat/threads/{threadId}/name/")
    suspend fun putChatGroupName(
        @Path("threadId") threadId: String,
        @Body request: ChatChangeGroupNameRequest,
    ): Response<Void>

    @PUT("/chat/threads/{threadId}/leave/")
    suspend fun putLeaveChatGroup(
        @Path("threadId") threadId: String,
    ): Response<Void>

    /**
     * Sends the participant details in the request body to the thread named in the path.
     */
    @PUT("/chat/threads/{threadId}/participant/")
    suspend fun putParticipantToChatGroup(
        @Path("threadId") threadId: String,
        @Body request: ChatAddParticipantRequest
    ): Response<Void>

}
