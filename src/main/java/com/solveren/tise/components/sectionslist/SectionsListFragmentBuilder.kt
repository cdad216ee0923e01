/*
 * Fluent builder that collects the options of a sections list screen and packs them into the
 * arguments Bundle of a new SectionsListFragment. Each setter stores one value and returns the
 * builder so calls can chain. Only build reads the stored values and turns them into the fragment.
 */
package com.solveren.tise.components.sectionslist

import android.os.Bundle
import com.solveren.tise.commons.CashStoreExtras
import com.solveren.tise.domain.model.cards.Section

class SectionsListFragmentBuilder(private val sections: ArrayList<Section>) {

    /**
     * Swipe-to-refresh stays on unless disableSwipeRefresh is called, and this flag is always
     * written to the bundle.
     */
    private var swipeRefreshable = true
    private var fromPage: String? = null
    private var csReferrer: CashStoreExtras.Referrer? = null
    private val extras = HashMap<String, Any>()
    /**
     * Keyed by view type id, so a second addOffsetDrawer for the same view type replaces the
     * drawer id stored earlier.
     */
    private val offsetDrawerMap = HashMap<Int, Int>()
    private var lazyLoadListScrollThreshold: Int? = null
    private var itemViewCacheSize: Int? = null

    fun setItemViewCacheSize(size: Int): SectionsListFragmentBuilder {
        this.itemViewCacheSize = size
        return this
    }

    fun setFromPage(fromPage: String?): SectionsListFragmentBuilder {
        this.fromPage = fromPage
        return this
    }

    fun setCSReferrer(csReferrer: CashStoreExtras.Referrer?): SectionsListFragmentBuilder {
        this.csReferrer = csReferrer
        return this
    }

    fun disableSwipeRefresh(): SectionsListFragmentBuilder {
        swipeRefreshable = false
        return this
    }

    fun addExtra(key: String, value: Any): SectionsListFragmentBuilder {
        extras[key] = value
        return this
    }

    fun addOffsetDrawer(offsetDrawerId: Int, viewTypeId: Int): SectionsListFragmentBuilder {
        offsetDrawerMap[viewTypeId] = offsetDrawerId
        return this
    }

    fun addLazyLoadListScrollThreshold(offset: Int): SectionsListFragmentBuilder {
        lazyLoadListScrollThreshold = offset
        return this
    }

    fun build(): SectionsListFragment {
        val bundle = Bundle().apply {
            putBoolean(SectionsListFragmentConstants.Args.SWIPE_REFRESHABLE, swipeRefreshable)
            putCharSequence(SectionsListFragmentConstants.Args.FROM_PAGE, fromPage)
            // Stores only the referrer's r value, or null when no referrer was set.
            putString(SectionsListFragmentConstants.Args.CS_REFERRER, csReferrer?.r)
            putParcelableArrayList(SectionsListFragmentConstants.Args.SECTIONS, sections)
            putSerializable(SectionsListFragmentConstants.Args.EXTRAS, extras)
            // Omitted when empty, so the fragment sees an absent key rather than an empty map.
            if (offsetDrawerMap.isNotEmpty()) {
                putSerializable(SectionsListFragmentConstants.Args.OFFSET_DRAWER_MAP, offsetDrawerMap)
            }

            // The threshold and the cache size are put only when set, so an unset value leaves its
            // key absent from the bundle.
            lazyLoadListScrollThreshold?.let { offset ->
                putInt(SectionsListFragmentConstants.Args.LAZY_LOAD_LIST_SCROLL_THRESHOLD, offset)
            }

            itemViewCacheSize?.let { size ->
                putInt(SectionsListFragmentConstants.Args.ITEM_VIEW_CACHE_SIZE, size)
            }
        }

        // Each call creates a new fragment carrying a freshly made bundle.
        return SectionsListFragment().apply {
            arguments = bundle
        }
    }
}
