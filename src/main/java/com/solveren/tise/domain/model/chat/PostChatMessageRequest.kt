/*
 * Holds a message for a thread; text and attachment are both optional.
 */
package com.solveren.tise.domain.model.chat

data class PostChatMessageRequest(
    val thread: String,
    val text: String? = null,
    val attachment: String? = null
)
