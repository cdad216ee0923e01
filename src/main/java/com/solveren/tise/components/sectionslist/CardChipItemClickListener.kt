/*
 * Passes the card behind a tapped card chip to the fragment for handling.
 */
package com.solveren.tise.components.sectionslist

import com.solveren.tise.adapters.BaseHorizontalListAdapter
import com.solveren.tise.domain.model.cards.CardChip

class CardChipItemClickListener(
    private val fragment: SectionsListFragment,
) : BaseHorizontalListAdapter.Callback<CardChip> {

    override fun onItemClick(item: CardChip) {
        val card = item.card
        // A card is ignored only when it has no universal link and its sections are null or empty.
        if (card.universalLink == null && card.sections.isNullOrEmpty()) return

        fragment.handleCardClick(card)
    }
}
