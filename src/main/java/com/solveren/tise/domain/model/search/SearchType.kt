/*
 * Five search kinds: top, user, list, brand and recent searches.
 */
package com.solveren.tise.domain.model.search

enum class SearchType {
    TOP,
    USER,
    LIST,
    BRAND,
    RECENT_SEARCHES
}
