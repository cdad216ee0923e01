package com.solveren.tise.components.decorator

import com.solveren.tise.components.decorator.drawer.offset.OffsetDrawer

object OffsetDrawerIdProvider {

    /**
     * Keys are the identifiers handed out; values are drawer ids resolved through
     * OffsetDrawerProvider.
     */
    private val viewTypeIdToOffsetDrawerIdMap: HashMap<Int, Int> by lazy { hashMapOf(
        1000 to 1001,
        1019 to 1008,
        1020 to 1009,
        1017 to 1010,
        1018 to 1012,
        1016 to 1013,
        1015 to 1015,
        1008 to 1011,
        1026 to 1017,
        1011 to 1018,
        1012 to 1019,
        1013 to 1020,
        1014 to 1021,
        1007 to 1022,
        1028 to 1023,
        1029 to 1024,
        1030 to 1025
    )}

    /**
     * Overrides are applied after the defaults, so an override replaces the default for the same
     * key. An override whose drawer id is unknown leaves the default in place.
     */
    fun getSectionsListOffsetDrawers(overrides: Map<Int, Int>): Map<Int, OffsetDrawer> {
        hashMapOf<Int, OffsetDrawer>().apply {
            applyDrawers(this, viewTypeIdToOffsetDrawerIdMap)
            applyDrawers(this, overrides)
        }.let {
            return it
        }
    }

    private fun applyDrawers(drawers: MutableMap<Int, OffsetDrawer>, drawerIds: Map<Int, Int>) {
        drawerIds.forEach {
            val (identifier, drawerId) = it
            // Ids with no drawer are skipped rather than stored as null.
            OffsetDrawerProvider.provideOffsetDrawer(drawerId)?.let { drawer ->
                drawers[identifier] = drawer
            }
        }
    }
}
