/*
 * Contract for an object that takes both list scroll events and manager state changes, and that
 * gets the ordered managers to drive through load.
 */
package com.solveren.tise.components.sectionslist.managers.coordinator

import com.solveren.tise.components.sectionslist.managers.AbsSectionItemAdapterManager

interface SectionAdapterManagerCoordinator : SectionListScrollListener, SectionAdapterManagerStateChangeListener {

    companion object {
        const val DEFAULT_LIST_SCROLL_THRESHOLD = 200
        const val LIST_SCROLL_THRESHOLD_ADVERT_DETAIL = 100
    }

    fun load(managers: List<AbsSectionItemAdapterManager>)

}
