/*
 * Holds the fields for creating a chat thread; only type is required.
 */
package com.solveren.tise.domain.model.chat

data class CreateChatThreadRequest(
    val type: String,
    val advert: String? = null,
    val participants: List<String>? = null,
    val name: String? = null
)
