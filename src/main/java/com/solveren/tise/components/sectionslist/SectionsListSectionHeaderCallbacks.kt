/*
 * Section header callbacks that send both see-all and link taps through the fragment's app
 * navigator.
 */
package com.solveren.tise.components.sectionslist

import android.net.Uri
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.adapters.delegates.SectionHeader

class SectionsListSectionHeaderCallbacks(
    private val fragment: SectionsListFragment
) : AbsSectionItemAdapterDelegate.SectionHeaderCallbacks {
    /**
     * Does nothing when the item at the position is not a SectionHeader or when the header has no
     * see-all link.
     */
    override fun onSeeAll(adapterPosition: Int) {
        (fragment.adapter.getItem(adapterPosition) as? SectionHeader)?.let {
            it.seeAllUniversalLink?.let { link ->
                fragment.appNavigator.navigate(link)
            }
        }
    }

    override fun onLinkClick(link: Uri) {
        fragment.appNavigator.navigate(link)
    }
}
