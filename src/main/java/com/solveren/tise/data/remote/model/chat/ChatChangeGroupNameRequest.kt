package com.solveren.tise.data.remote.model.chat

/**
 * Body carrying the new name of a group chat.
 */
data class ChatChangeGroupNameRequest(
    val name: String,
)
