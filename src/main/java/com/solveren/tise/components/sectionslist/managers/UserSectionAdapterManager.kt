/*
 * Loads the users shown in a section. loadItems always reports the section header first. It then
 * either uses the section itself as the only item for the horizontal style, or turns
 * section.content.params into string pairs and asks UserSectionDataProvider to fetch from
 * section.content.url. The provider replies on userSectionDataCallback, which hands the users or
 * the failure to itemListener. onDestroyed informs the provider when the manager is torn down.
 */
package com.solveren.tise.components.sectionslist.managers

import android.content.Context

import com.solveren.tise.adapters.delegates.SectionHeader
import com.solveren.tise.components.sectionslist.managers.coordinator.SectionAdapterManagerState
import com.solveren.tise.components.sectionslist.managers.coordinator.SectionAdapterManagerStateChangeListener
import com.solveren.tise.components.sectionslist.managers.dataproviders.UserSectionDataProvider
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.domain.model.user.User

import java.util.Collections
import java.util.HashMap

class UserSectionAdapterManager(context: Context,
                                section: Section,
                                itemListener: ItemListener,
                                stateChangeListener: SectionAdapterManagerStateChangeListener,
                                private val userSectionDataProvider: UserSectionDataProvider
) : AbsSectionItemAdapterManager(context, section, itemListener, stateChangeListener) {

    /**
     * Both outcomes set state to Loaded, so a fetch goes Busy then Loaded whether or not it
     * succeeded. Only itemListener learns of a failure.
     */
    private val userSectionDataCallback = object : UserSectionDataProvider.Callback {
        override fun onItemsFetched(results: List<User>) {
            itemListener.onItemsLoaded(this@UserSectionAdapterManager, results)
            state = SectionAdapterManagerState.Loaded
        }

        override fun onFail(statusCode: Int, errorMessage: String?) {
            itemListener.onItemLoadFailed(this@UserSectionAdapterManager, statusCode, errorMessage)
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
        // For the horizontal style the section itself is the single item and nothing is fetched.
        // The early return skips Busy and goes straight to Loaded.
        if ("users-scroll-horizontal" == section.style.preferred) {
            itemListener.onItemsLoaded(this, Collections.singletonList(section))
            state = SectionAdapterManagerState.Loaded
            return
        }

        val params = HashMap<String, String>()
        // Keys are copied as they are, and every value is converted with toString; a numeric value
        // of 5 reaches the provider as the text "5".
        section.content.params.forEach { params[ it.key ] = it.value.toString()}

        // Busy is set before loadData, so a callback that arrives during that call still ends with
        // Loaded.
        state = SectionAdapterManagerState.Busy
        userSectionDataProvider.loadData(
                section.content.url.toString(),
                params,
                userSectionDataCallback
        )
    }

    override fun onDestroyed() {
        userSectionDataProvider.onManagerDestroyed()
    }
}
