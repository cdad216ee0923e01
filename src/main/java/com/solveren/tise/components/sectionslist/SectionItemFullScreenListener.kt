/*
 * Card callback that hands each invoked card to the fragment's openFullScreenVideo.
 */
package com.solveren.tise.components.sectionslist

import com.solveren.tise.domain.model.cards.Card

internal class SectionItemFullScreenListener(
    private val fragment: SectionsListFragment
) : (Card) -> Unit {
    override fun invoke(card: Card) {
        fragment.openFullScreenVideo(card)
    }
}
