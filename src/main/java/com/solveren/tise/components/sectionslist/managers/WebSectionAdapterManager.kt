/*
 * Shows a web section without fetching anything. It reports the section header, then a one-element
 * list holding section.content.url as the item, and marks state Loaded straight away.
 */
package com.solveren.tise.components.sectionslist.managers

import android.content.Context

import com.solveren.tise.adapters.delegates.SectionHeader
import com.solveren.tise.components.sectionslist.managers.coordinator.SectionAdapterManagerState
import com.solveren.tise.components.sectionslist.managers.coordinator.SectionAdapterManagerStateChangeListener
import com.solveren.tise.domain.model.cards.Section

import java.util.Collections

class WebSectionAdapterManager(context: Context,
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
        // The item is the URL value itself, not the Section, so the row that displays it receives
        // only that value and none of the section's other fields.
        itemListener.onItemsLoaded(this,
                Collections.singletonList(section.content.url))
        state = SectionAdapterManagerState.Loaded
    }
}
