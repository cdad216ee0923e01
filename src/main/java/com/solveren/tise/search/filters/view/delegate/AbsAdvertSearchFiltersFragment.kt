/*
 * Base class for the search-filter fragments, which read their filter and id from fragment
 * arguments and report a title to the host activity. Subclasses supply reset, back handling and a
 * tag. When a fragment comes to the top, onFragmentComeToTop calls notifyTitle, which passes the
 * title to the activity's AdvertSearchFiltersCallback if the activity implements it.
 */
package com.solveren.tise.search.filters.view.delegate

import android.os.Build
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.solveren.tise.R
import com.solveren.tise.domain.model.search.filters.SearchFilter
import com.solveren.tise.search.filters.view.fragments.SearchFiltersMainFragment

abstract class AbsAdvertSearchFiltersFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    val filtersUniqueId: String?
        get() = arguments?.getString(ARG_FILTER_UNIQUE_ID)

    abstract fun reset()

    abstract fun onBackPressed(): Boolean

    abstract fun getFragmentTag(): String

    fun onFragmentComeToTop() {
        notifyTitle()
    }

    private fun notifyTitle() {
        // The main fragment uses a fixed string; every other fragment uses the label of the
        // SearchFilter stored under ARG_SEARCH_FILTER.
        val title: String? = if (this is SearchFiltersMainFragment) {
            getString(R.string.filters_main__title)
        } else {
            val filterParcelable = arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    (it.getParcelable(ARG_SEARCH_FILTER, SearchFilter::class.java) as? SearchFilter)
                } else {
                    (it.getParcelable(ARG_SEARCH_FILTER) as? SearchFilter) // TODO 'getParcelable' is deprecated in API 33
                }
            }
            filterParcelable?.label
        }
        // A missing filter or label sends an empty title, and an activity without the callback
        // gets nothing.
        activityCallback()?.updateTitle(title ?: "")
    }

    protected fun activityCallback() = (activity as? AdvertSearchFiltersCallback)

    companion object {
        const val ARG_SEARCH_FILTER = "extra_search_filter"
        const val ARG_FILTER_UNIQUE_ID = "_filter_unique_id"
    }
}
