/*
 * Forwards a tapped advert from a horizontal list to the fragment's feed click listener, using
 * that listener's page name as origin.
 */
package com.solveren.tise.components.sectionslist

import com.solveren.tise.adapters.BaseHorizontalListAdapter
import com.solveren.tise.domain.model.ad.Advert

class AdItemClickCallback(
    private val fragment: SectionsListFragment,
) : BaseHorizontalListAdapter.Callback<Advert> {
    override fun onItemClick(item: Advert) {
        fragment.feedItemClickListener.openAdInFeed(item, fragment.feedItemClickListener.fromPageName)
    }
}
