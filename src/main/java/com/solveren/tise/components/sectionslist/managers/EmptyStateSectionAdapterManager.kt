/*
 * Reports an empty-state section synchronously and with no data provider, so state goes straight
 * to Loaded without passing through Busy. It sends two one-element lists: first a SectionHeader
 * built from the title, description and see-all link, then the Section itself.
 */
package com.solveren.tise.components.sectionslist.managers

import android.content.Context

import com.solveren.tise.adapters.delegates.SectionHeader
import com.solveren.tise.components.sectionslist.managers.coordinator.SectionAdapterManagerState
import com.solveren.tise.components.sectionslist.managers.coordinator.SectionAdapterManagerStateChangeListener
import com.solveren.tise.domain.model.cards.Section

import java.util.Collections

class EmptyStateSectionAdapterManager(context: Context,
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
        // Header and item go out as two separate onItemsLoaded calls, and the header call comes
        // first.
        itemListener.onItemsLoaded(this, Collections.singletonList(section))
        state = SectionAdapterManagerState.Loaded
    }
}
