/*
 * Request body naming the single participant to add to a chat.
 */
package com.solveren.tise.data.remote.model.chat

data class ChatAddParticipantRequest(
    val participant: String,
)
