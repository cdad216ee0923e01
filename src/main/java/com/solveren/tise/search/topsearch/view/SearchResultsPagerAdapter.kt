/*
 * Gives the search results pager one fragment per page entry, with each tab titled from that
 * entry's string resource.
 */
package com.solveren.tise.search.topsearch.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.solveren.tise.adapters.AbsFragmentPagerAdapter
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.search.topsearch.data.SearchPageData

class SearchResultsPagerAdapter(
    fm: FragmentManager,
    private val pageList: List<SearchPageData>,
    private val stringResourceProvider: StringResourceProvider
) : AbsFragmentPagerAdapter(fm, pageList.size) {
    /**
     * The page count passed to the base class comes from the list size at construction, so the
     * position indexes within the page list.
     */
    override fun getItem(position: Int): Fragment =
        SearchResultFragment.newInstance(pageList[position].type)

    override fun getPageTitle(position: Int): CharSequence =
        stringResourceProvider.getString(pageList[position].title)
}
