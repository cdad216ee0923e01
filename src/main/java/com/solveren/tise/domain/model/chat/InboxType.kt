/*
 * Lists inbox filters with their keys; ALL alone has a null key.
 */
package com.solveren.tise.domain.model.chat

enum class InboxType(val key: String?) {
    ALL(null),
    BUYER("buyer"),
    SELLER("seller"),
    ARCHIVED("archived")
}
