/*
 * Loads a section's TiseList items through UDLSectionDataProvider. loadItems reports the header
 * right away, sets state Busy and asks the provider to load from section.content.url. The provider
 * answers on udlSectionDataCallback, which forwards the results or the failure to itemListener and
 * sets state Loaded. onDestroyed tells the provider the manager is gone.
 */
package com.solveren.tise.components.sectionslist.managers

import android.content.Context

import com.solveren.tise.adapters.delegates.SectionHeader
import com.solveren.tise.components.sectionslist.managers.coordinator.SectionAdapterManagerState
import com.solveren.tise.components.sectionslist.managers.coordinator.SectionAdapterManagerStateChangeListener
import com.solveren.tise.components.sectionslist.managers.dataproviders.UDLSectionDataProvider
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.domain.model.tiselist.TiseList

import java.util.Collections

class UDLSectionAdapterManager(context: Context,
                               section: Section,
                               itemListener: ItemListener,
                               stateChangeListener: SectionAdapterManagerStateChangeListener,
                               private val udlSectionDataProvider: UDLSectionDataProvider
) : AbsSectionItemAdapterManager(context, section, itemListener, stateChangeListener) {

    /**
     * Held as a field, so the same callback object is passed on every loadData call. Both branches
     * end in Loaded, so a failed load never stays Busy, and a failure shows only through
     * onItemLoadFailed.
     */
    private val udlSectionDataCallback = object : UDLSectionDataProvider.Callback {
        override fun onItemsFetched(results: List<TiseList>) {
            itemListener.onItemsLoaded(this@UDLSectionAdapterManager, results)
            state = SectionAdapterManagerState.Loaded
        }

        override fun onFail(statusCode: Int, errorMessage: String?) {
            itemListener.onItemLoadFailed(this@UDLSectionAdapterManager, statusCode, errorMessage)
            state = SectionAdapterManagerState.Loaded
        }
    }

    override fun loadItems() {
        val headers = Collections.singletonList(
                SectionHeader(
                        section.title,
                        section.description,
                        section.seeAllUniversalLink
                )
        )
        itemListener.onItemsLoaded(this, headers)
        // Busy is set before loadData, so a callback that fires during that call still leaves the
        // final state at Loaded instead of being overwritten.
        state = SectionAdapterManagerState.Busy
        udlSectionDataProvider.loadData(
                section.content.url.toString(),
                udlSectionDataCallback
        )
    }

    override fun onDestroyed() {
        udlSectionDataProvider.onManagerDestroyed()
    }
}
