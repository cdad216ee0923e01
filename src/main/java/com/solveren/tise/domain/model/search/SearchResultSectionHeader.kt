/*
 * Header for a search result section; btnText is mutable and left out of equality, so editing it
 * keeps the header's hash and set membership stable.
 */
package com.solveren.tise.domain.model.search

data class SearchResultSectionHeader(
    val title: String,
    val type: String?,
    var btnText: String?,
) {

    // Equality and hash ignore btnText.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SearchResultSectionHeader
        return title == other.title && type == other.type
    }

    override fun hashCode(): Int = title.hashCode() * 31 + (type?.hashCode() ?: 0)
}
