/*
 * Wraps a Search with mutable state for ad fetching, the ad list and highlighting, and is
 * parcelable through Parcelize.
 */
package com.solveren.tise.domain.model.search

import android.os.Parcelable
import com.solveren.tise.domain.model.ad.Advert
import kotlinx.parcelize.Parcelize

@Parcelize
data class SavedSearch(val search: Search, var adFetched: Boolean = false, var ads: MutableList<Advert>? = mutableListOf(), var isHighlighted: Boolean = false) : Parcelable {
    /**
     * Equality ignores ads and flags, so copies holding different ad lists still match and share
     * one hash.
     */
    override fun equals(other: Any?): Boolean = other is SavedSearch && search.id == other.search.id
    override fun hashCode(): Int = search.id.hashCode()

    // A non-empty ad list is followed by a trailing null entry.
    val adverts: List<Advert?> get() = ads?.let {
        val adverts = ArrayList<Advert?>()
        // With null or empty ads the result is empty; two ads give three entries.
        if (it.isNotEmpty()) {
            adverts.addAll(it)
            adverts.add(null)
        }
        adverts
    } ?: emptyList()
}
