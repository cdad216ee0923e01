/*
 * Adds a user to a chat thread: invoke sends the thread id and a request wrapping the user id
 * through the repository's service.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.model.chat.ChatAddParticipantRequest
import retrofit2.Response

internal class AddParticipantToGroupResponse(
    private val chatRepository: ChatRepositoryImpl,
    private val threadId : String,
    private val userId : String
) {
    suspend operator fun invoke(): Response<Void> {
        return chatRepository.service.putParticipantToChatGroup(threadId, ChatAddParticipantRequest(userId))
    }
}
