/*
 * A chainable Builder collects offset drawers keyed by integer identifiers and, on build, passes
 * the collected holders with the list callbacks to a SectionsListDecorator.
 */
package com.solveren.tise.components.decorator

import com.solveren.tise.components.decorator.decorators.SectionsListDecorator
import com.solveren.tise.components.decorator.drawer.offset.OffsetDrawer

object Decorator {

    class Builder {

        private val offsetDrawers: MutableList<OffsetDrawerHolder> = mutableListOf()

        fun offsets(offsetDrawers: Map<Int, OffsetDrawer>): Builder {
            offsetDrawers.forEach { (identifier, drawer) -> offset(identifier, drawer)}
            return this
        }

        fun offset(identifier: Int, drawer: OffsetDrawer): Builder {
            // Entries are appended to a list, so repeating an identifier keeps both holders.
            offsetDrawers.add(OffsetDrawerHolder(identifier, drawer))
            return this
        }

        fun build(listCallbacks: SectionsListDecorator.ListCallbacks) = SectionsListDecorator(offsetDrawers, listCallbacks)

    }
}
