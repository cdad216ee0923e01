/*
 * Builds a divider section's rows from the Section itself: one SectionHeader with its title,
 * description and see-all link, then the Section object as a single item, both handed to
 * itemListener. Nothing is fetched, and state becomes Loaded only after both reports.
 */
package com.solveren.tise.components.sectionslist.managers

import android.content.Context

import androidx.fragment.app.Fragment

import com.solveren.tise.adapters.delegates.SectionHeader
import com.solveren.tise.components.sectionslist.managers.coordinator.SectionAdapterManagerState
import com.solveren.tise.components.sectionslist.managers.coordinator.SectionAdapterManagerStateChangeListener
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.kotlinext.delayOnLifecycle

import java.util.Collections

class DividerSectionAdapterManager(context: Context,
                                   section: Section,
                                   itemListener: ItemListener,
                                   stateChangeListener: SectionAdapterManagerStateChangeListener,
                                   private val fragment: Fragment
) : AbsSectionItemAdapterManager(context, section, itemListener, stateChangeListener) {

    override fun loadItems() {
        // The whole body runs inside the block given to fragment.delayOnLifecycle(10), so when the
        // header, the item and the Loaded state appear depends on that helper. The other managers
        // here report synchronously.
        fragment.delayOnLifecycle(10) {
            val headers = Collections.singletonList(
                    SectionHeader(
                            section.title,
                            section.description,
                            section.seeAllUniversalLink
                    )
            )
            itemListener.onItemsLoaded(this@DividerSectionAdapterManager, headers)
            itemListener.onItemsLoaded(this@DividerSectionAdapterManager, Collections.singletonList(section))
            state = SectionAdapterManagerState.Loaded
        }
    }

}
