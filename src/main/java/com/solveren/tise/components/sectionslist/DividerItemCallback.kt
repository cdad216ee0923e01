/*
 * Connects divider item events to the fragment: location data comes from its location manager, and
 * tag and link clicks go to its link callbacks.
 */
package com.solveren.tise.components.sectionslist

import com.solveren.tise.adapters.delegates.card.DividerItemAdapterDelegate
import com.solveren.tise.domain.LocationDataProvider

class DividerItemCallback(private val fragment: SectionsListFragment) : DividerItemAdapterDelegate.Callback {
    /**
     * Read on each access, so it follows the fragment's current location manager.
     */
    override fun getLocationDataProvider(): LocationDataProvider = fragment.locationManager

    /**
     * Clicks are dropped silently while the fragment has no link callbacks set.
     */
    override fun onCustomTagClick(tag: String) {
        fragment.linkCallbacks?.navigateByCustomTag(tag)
    }

    override fun onUniversalLinkClick(url: String) {
        fragment.linkCallbacks?.openUniversalLink(url)
    }
}
