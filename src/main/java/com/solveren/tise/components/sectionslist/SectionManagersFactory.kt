/*
 * Returns a new, empty list of section adapter managers on every call, so no two callers share one
 * list.
 */
package com.solveren.tise.components.sectionslist

import com.solveren.tise.components.sectionslist.managers.AbsSectionItemAdapterManager

internal object SectionManagersFactory : () -> ArrayList<AbsSectionItemAdapterManager> {
    override fun invoke(): ArrayList<AbsSectionItemAdapterManager> = ArrayList()
}
