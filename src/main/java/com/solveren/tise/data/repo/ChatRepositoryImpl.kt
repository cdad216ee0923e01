/*
 * Exposes chat operations as cold flows that first emit a loading state and then the result of a
 * single network call, with all emissions moved onto the injected IO dispatcher. Most methods pass
 * a service call straight to the inherited apiCall. Some hand this repository to a helper object
 * and invoke it. The unfiltered thread list also has a per-user file cache: cacheChatThreads
 * writes it, and getChatThreads with shouldReturnCacheIfAvailable reads it back before the network
 * result. Both sides must build the same URL, because the cache file name is derived from that
 * URL.
 */
package com.solveren.tise.data.repo

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solveren.tise.commons.FileUtils
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.data.remote.services.ChatService
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.chat.CreateChatThreadRequest
import com.solveren.tise.domain.model.chat.InboxType
import com.solveren.tise.domain.model.chat.PostChatMessageRequest
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.repo.ChatRepository
import com.solveren.tise.domain.utils.qualifiers.ApplicationContext
import com.solveren.tise.utils.UrlUtils
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * service is internal so that helper objects given this@ChatRepositoryImpl can reach it; context
 * and userPrefHelper are used only for the thread cache.
 */
class ChatRepositoryImpl(
    @ApplicationContext private val context: Context,
    val ioDispatcher: CoroutineDispatcher,
    private val userPrefHelper: UserPrefHelper,
    internal val service: ChatService,
    private val gson: Gson
) : BaseRepository(), ChatRepository {

    /**
     * Collectors see two emissions per collection: LoadingFromNetwork, then whatever apiCall
     * returns for the request.
     */
    override fun getChatThread(threadID: String): Flow<CallState<ChatThread, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            emit(apiCall({ service.getChatThread(threadID) }))
        }.flowOn(ioDispatcher)

    override fun getChatThreadsForAd(
        advertId: String,
        type: String?
    ): Flow<CallState<ResultsResponse<ChatThread>, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            emit(apiCall({ service.getChatThreadsForAd(advertId, type) }))
        }.flowOn(ioDispatcher)

    override fun createChatThread(
        request: CreateChatThreadRequest
    ): Flow<CallState<ChatThread, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            // The helper receives the whole repository rather than just the service, then is
            // invoked with no arguments.
            emit(apiCall({ CreateChatThreadResponse(this@ChatRepositoryImpl, request)() }))
        }.flowOn(ioDispatcher)


    override fun getChatThreadsByUrl(
        url: String
    ): Flow<CallState<ResultsResponse<ChatThread>, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            emit(apiCall({ service.getChatThreadsByUrl(url) }))
        }.flowOn(ioDispatcher)

    /**
     * When a cached list is found and allowed, collectors get up to three emissions: a Success
     * with status 200 from the cache, then LoadingFromNetwork, then the network result.
     */
    override fun getChatThreads(
        shouldReturnCacheIfAvailable: Boolean,
        archived: Boolean?
    ): Flow<CallState<ResultsResponse<ChatThread>, ApiError>> =
        flow {
            // For archived = true this ends in /chat/threads?archived=true. For null it has no
            // query, so the null, true and false filters map to three separate cache files.
            val url =
                (UrlUtils.hostOrigin("https://chat.shop.example") + "/chat/threads")
                    .plus(if (archived != null) "?archived=$archived" else "")
            // Serve a previously cached thread list first when allowed
            if (shouldReturnCacheIfAvailable) {
                // Nothing is emitted here when no cache file exists, when it is empty, or when
                // parsing fails.
                getCachedChatThreads(url)?.let { emit(CallState.Success(HttpURLConnection.HTTP_OK, it)) }
            }
            emit(CallState.LoadingFromNetwork())
            emit(apiCall({ service.getChatThreadsByUrl(url) }))
        }
            .flowOn(ioDispatcher)

    /**
     * Returns whatever FileUtils.writeToFile returns. It must build the URL exactly as
     * getChatThreads does, or the written file will never be found on read.
     */
    override fun cacheChatThreads(
        resultsResponse: ResultsResponse<ChatThread>,
        archived: Boolean?
    ): Boolean {
        return resultsResponse?.let {
            val url =
                (UrlUtils.hostOrigin("https://chat.shop.example") + "/chat/threads")
                    .plus(if (archived != null) "?archived=$archived" else "")
            // Hashing the URL together with the user id keeps each signed-in user's cache apart on
            // the same device.
            val fileName = "${FileUtils.md5(url, userPrefHelper.userId.toString())}.json"
            FileUtils.writeToFile(
                context,
                fileName,
                gson.toJson(it).toByteArray()
            )
        } ?: false
    }

    /**
     * The cache is single-use: a successful read clears the file, so a second call returns null
     * until cacheChatThreads runs again.
     */
    internal fun getCachedChatThreads(url: String): ResultsResponse<ChatThread>? {
        val fileName = "${FileUtils.md5(url, userPrefHelper.userId.toString())}.json"
        var cachedThreads: ResultsResponse<ChatThread>? = null
        val json = FileUtils.readFile(context, fileName)
        // A missing or empty file skips both clearing and parsing, and the method returns null.
        if (json.notNullOrEmpty()) {
            // Clearing happens before parsing, so even a file that fails to parse is emptied and
            // will not be retried.
            FileUtils.clearFile(
                context,
                fileName
            )
            // Malformed JSON is only logged; cachedThreads stays null and getChatThreads moves on
            // to the network call.
            try {
                // The anonymous TypeToken subclass keeps the generic ChatThread argument so Gson
                // can build the nested list items.
                val type = object : TypeToken<ResultsResponse<ChatThread>>() {}.type
                cachedThreads = gson.fromJson(json, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return cachedThreads
    }

    override fun postChatMessage(request: PostChatMessageRequest): Flow<CallState<Void, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            emit(apiCall({ service.postChatMessage(request) }))
        }.flowOn(ioDispatcher)


    override fun putArchiveChatThread(threadId: String): Flow<CallState<Void, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            emit(apiCall({ service.putArchiveChatThread(threadId) }))
        }.flowOn(ioDispatcher)


    override fun putUnArchiveChatThread(threadId: String): Flow<CallState<Void, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            emit(apiCall({ service.putUnArchiveChatThread(threadId) }))
        }.flowOn(ioDispatcher)


    override fun putChatGroupName(
        threadId: String,
        groupName: String
    ): Flow<CallState<Void, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            // This one and leaveChatGroup call top-level helper functions with the service, unlike
            // the helpers that take the repository.
            emit(apiCall({ chatPutChatGroupNameResponse(service, threadId, groupName) }))
        }.flowOn(ioDispatcher)


    override fun leaveChatGroup(threadId: String): Flow<CallState<Void, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            emit(apiCall({ chatLeaveGroupResponse(service, threadId) }))
        }.flowOn(ioDispatcher)


    override fun addParticipantToGroup(
        threadId: String,
        userId: String
    ): Flow<CallState<Void, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            emit(apiCall({ AddParticipantToGroupResponse(this@ChatRepositoryImpl, threadId, userId)() }))
        }.flowOn(ioDispatcher)


    override fun getChatThreads(
        inboxType: InboxType,
        updatedAfter: String?
    ): Flow<CallState<ResultsResponse<ChatThread>, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            // This overload filters by inbox type and an optional updatedAfter value, and unlike
            // the other getChatThreads it never reads the file cache.
            emit(apiCall({ GetChatThreadsQueryResponse(this@ChatRepositoryImpl, inboxType, updatedAfter)() }))
        }.flowOn(ioDispatcher)


    override fun markChatThreadAsRead(threadId: String): Flow<CallState<Void, ApiError>> =
        flow {
            emit(CallState.LoadingFromNetwork())
            emit(apiCall({ service.markChatThreadAsRead(threadId) }))
        }.flowOn(ioDispatcher)
}
