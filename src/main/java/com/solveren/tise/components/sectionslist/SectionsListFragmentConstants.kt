/*
 * Shared constants for the sections list: a grid span count, a cap on pages for smooth scrolling,
 * and the Bundle keys under which arguments and saved state are stored.
 */
package com.solveren.tise.components.sectionslist

object SectionsListFragmentConstants {
    const val GRID_SPAN_COUNT = 4
    const val MAX_PAGE_SMOOTH_SCROLL = 5

    object Args {
        const val VISIBILITY_HINT = "_visibility_hint"
        const val SWIPE_REFRESHABLE = "_swipe_refreshable"
        const val FROM_PAGE = "_page_name"
        const val CS_REFERRER = "_cs_referrer"
        /**
         * Read and then cleared by SectionsListItemsLoadedObserver after the first item insertion.
         */
        const val RECYCLERVIEW_STATE = "_recyclerview_state"
        const val SECTIONS_LOADED = "_sections_loaded"
        const val SECTIONS = "_sections"
        const val EXTRAS = "_extras"
        const val OFFSET_DRAWER_MAP = "_offset_drawer_map"
        const val LAZY_LOAD_LIST_SCROLL_THRESHOLD = "_lazy_load_list_scroll_threshold"
        const val ITEM_VIEW_CACHE_SIZE = "_item_view_cache_size"
    }
}
