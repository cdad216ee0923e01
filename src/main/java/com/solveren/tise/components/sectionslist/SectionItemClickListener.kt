/*
 * Adapts a SectionsListFragment into a Card callback that forwards each clicked card to the
 * fragment's handleCardClick.
 */
package com.solveren.tise.components.sectionslist

import com.solveren.tise.domain.model.cards.Card

internal class SectionItemClickListener(
    private val fragment: SectionsListFragment
) : (Card) -> Unit {
    override fun invoke(card: Card) {
        fragment.handleCardClick(card)
    }
}
