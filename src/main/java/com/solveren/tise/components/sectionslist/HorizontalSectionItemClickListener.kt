/*
 * Routes carousel card taps to the fragment's section item click listener, then reports each tap
 * as a discover banner click.
 */
package com.solveren.tise.components.sectionslist

import com.solveren.tise.adapters.CardCarouselAdapter
import com.solveren.tise.adapters.delegates.card.VideoInlineViewHolder
import com.solveren.tise.domain.model.cards.Card

class HorizontalSectionItemClickListener(
    private val fragment: SectionsListFragment,
) : CardCarouselAdapter.CarouselCallbacks {
    override fun onItemClick(item: Card) {
        fragment.sectionItemClickListener.onItemClick(item) { null }
        fragment.appsFlyerEventTracker.trackClickedDiscoverBanner(item)
    }

    /**
     * Video cards supply their inline view holder through the lambda, while plain cards above
     * supply null.
     */
    override fun onVideoItemClick(card: Card, viewHolder: VideoInlineViewHolder) {
        fragment.sectionItemClickListener.onItemClick(card) { viewHolder }
        fragment.appsFlyerEventTracker.trackClickedDiscoverBanner(card)
    }
}
