/*
 * Receives a manager's new state, and the coordinator implementation resumes loading for every
 * state except Busy.
 */
package com.solveren.tise.components.sectionslist.managers.coordinator

import com.solveren.tise.components.sectionslist.managers.AbsSectionItemAdapterManager

interface SectionAdapterManagerStateChangeListener {
    fun onStateChanged(manager: AbsSectionItemAdapterManager, newState: SectionAdapterManagerState)
}
