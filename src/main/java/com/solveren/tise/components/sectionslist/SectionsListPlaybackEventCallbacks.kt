/*
 * Playback callbacks for inline videos in the sections list. A playback start at an adapter
 * position is mapped to its Card, and positions holding other items are ignored.
 */
package com.solveren.tise.components.sectionslist

import com.solveren.tise.adapters.delegates.card.VideoInlineViewHolder
import com.solveren.tise.domain.model.cards.Card

class SectionsListPlaybackEventCallbacks(
    private val fragment: SectionsListFragment
) : VideoInlineViewHolder.PlaybackEventCallbacks() {
    override fun onStartPlayback(adapterPosition: Int) {
        val card = fragment.adapter.getItem(adapterPosition) as? Card ?: return
        onStartPlayback(card)
    }

    fun onStartPlayback(card: Card) {

    }
}
