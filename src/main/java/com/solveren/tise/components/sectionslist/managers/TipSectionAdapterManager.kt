/*
 * Turns a section's inline tips into rows without any fetching. A SectionHeader built from the
 * title, description and see-all link is reported first, then the tips wrapped in one
 * Content.SectionTip item, and then state is set Loaded.
 */
package com.solveren.tise.components.sectionslist.managers

import android.content.Context

import com.solveren.tise.adapters.delegates.SectionHeader
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.components.sectionslist.managers.coordinator.SectionAdapterManagerState
import com.solveren.tise.components.sectionslist.managers.coordinator.SectionAdapterManagerStateChangeListener
import com.solveren.tise.domain.model.cards.Content
import com.solveren.tise.domain.model.cards.Section

import java.util.Collections

class TipSectionAdapterManager(context: Context,
                               section: Section,
                               itemListener: ItemListener,
                               stateChangeListener: SectionAdapterManagerStateChangeListener
) : AbsSectionItemAdapterManager(context, section, itemListener, stateChangeListener) {

    override fun loadItems() {
        val headers = Collections.singletonList(
                SectionHeader(
                        section.title,
                        section.description,
                        section.seeAllUniversalLink
                )
        )
        itemListener.onItemsLoaded(this, headers)
        // The block passed to notNullOrEmpty wraps its argument in a single Content.SectionTip.
        // State is set Loaded on the next line whether or not the block ran, so when it does not
        // run only the header has been reported.
        section.content.tips.notNullOrEmpty { itemListener.onItemsLoaded(this, Collections.singletonList(Content.SectionTip(it)) ) }
        state = SectionAdapterManagerState.Loaded
    }
}
